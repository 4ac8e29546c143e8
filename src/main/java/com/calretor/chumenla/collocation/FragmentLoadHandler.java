/*
 * Applies the outcome of a topic-page fetch to the list fragment, using msg.what as the server
 * result code. It reads the fragment's topicList and page fields. When a later page fails or comes
 * back empty, it steps page back so the next load-more asks for that page again.
 */
package com.calretor.chumenla.collocation;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;

@SuppressLint("HandlerLeak")
class FragmentLoadHandler extends Handler {
    final TopicListFragment2 outer;

    FragmentLoadHandler(TopicListFragment2 tvf) {
        this.outer = tvf;
    }

    @Override
    public void handleMessage(Message msg) {
        // Every result first closes the loading dialog and shows the list in place of the error
        // view. Only the default branch on page 0 switches back to the error view.
        outer.progressDialog = CommonUtils
                .dismissDialog(outer.progressDialog);
        outer.scrollView.setVisibility(View.GONE);
        outer.pinterestView.setVisibility(View.VISIBLE);
        switch (msg.what) {
            case 1:// 数据不为空
                if (outer.topicList != null) {// 判断列表是否还存在
                    // Fewer than 20 rows is taken as the last page, so load-more is turned off. A
                    // full page of exactly 20 keeps it on, and that next request may return code
                    // 0.
                    if (outer.topicList.size() < 20) {
                        outer.pinterestView.setPullLoadEnable(false);// 隐藏加载更多
                    } else {
                        outer.pinterestView.setPullLoadEnable(true);
                    }
                    // Page 0 replaces all rows and rebinds the adapter; later pages append to it.
                    if (outer.page == 0) {// 如果是第一页
                        outer.adapter.setItems(outer.topicList);
                        outer.pinterestView.setAdapter(outer.adapter);
                        outer.pinterestView.stopRefresh();
                    } else {
                        outer.adapter.addItems(outer.topicList);
                        outer.adapter.notifyDataSetChanged();
                        outer.pinterestView.stopLoadMore(false);
                    }
                }
                break;

            case 0:// 未找到数据
                // This undoes the increment from onLoadMore. For example, if page 3 returns
                // nothing, page goes back to 2 and the next pull asks for 3 again.
                if (outer.page > 0) {
                    outer.page--;
                    CommonUtils.showToastRes(outer.activity,
                            R.string.data_over);
                    outer.pinterestView.stopLoadMore(false);
                } else {
                    CommonUtils.showToastRes(outer.activity, R.string.not_data);
                    outer.pinterestView.stopRefresh();
                }
                break;

            // -1 on page 0 only ends the refresh.
            case -1:// 请求异常
                if (outer.page > 0) {
                    outer.page--;
                    outer.pinterestView.stopLoadMore(false);
                } else {
                    outer.pinterestView.stopRefresh();
                }
                break;

            // A later page rolls back and keeps the loaded rows; page 0 shows the error view.
            default:// 连接异常
                if (outer.page > 0) {
                    outer.page--;
                    outer.pinterestView.stopLoadMore(false);
                } else {
                    outer.scrollView.setVisibility(View.VISIBLE);
                    outer.pinterestView.setVisibility(View.GONE);// 隐藏瀑布布局
                }
                CommonUtils.showToastRes(outer.activity,
                        R.string.connct_error);
                break;
        }
    }

}
