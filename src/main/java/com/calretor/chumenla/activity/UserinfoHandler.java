/*
 * Receives the topic-page result that LoadDataRunnable2 posts as msg.what and applies it to
 * UserinfoActivity on the UI thread. Every message first ends the pull-to-refresh state, closes
 * the dialog and shows the list, then the code decides whether to fill, extend or roll back.
 * scrollState acts as the page index: 0 is the first page, above 0 a load-more.
 */
package com.calretor.chumenla.activity;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.ListHeightUtils;
import com.calretor.chumenla.view.pulltorefresh.RefreshMode;

@SuppressLint("HandlerLeak")
class UserinfoHandler extends Handler{

	@Override
	public void handleMessage(Message msg) {
		//服务器刷新标识复位
		activity.refreshScrollView.onRefreshComplete();
		activity.dialog = CommonUtils.dismissDialog(activity.dialog);
		activity.waterfallView.setVisibility(View.VISIBLE);
		switch (msg.what) {
			case 0:
				//加载更多，将页面数恢复
				if(activity.scrollState>0){
					activity.scrollState--;
					CommonUtils.showToastRes(activity.context, R.string.data_over);
					activity.loadStateView.hideLoading();
				}else{
					activity.loadStateView.showEmptyText(activity.getResources().getString(R.string.no_collocation));
				}
				break;
			case 1:
				activity.loadStateView.hideLoading();
				if(activity.items != null){
					// Fewer than 20 items is taken as the last page and disables pulling for more;
					// e.g. 20 items keeps pull-from-end on, 12 turns it off.
					if(activity.items.size() < 20){
						activity.refreshScrollView.setMode(RefreshMode.DISABLED);
					}else{
						activity.refreshScrollView.setMode(RefreshMode.PULL_FROM_END);
					}
					// A first page replaces the adapter's items and reattaches it; later pages
					// append.
					if(activity.scrollState == 0){
						activity.adapter.setItems(activity.items);
						activity.waterfallView.setAdapter(activity.adapter);
						ListHeightUtils.adjustListHeight(activity.waterfallView);
					}else{
						activity.adapter.addItems(activity.items);
						activity.adapter.notifyDataSetChanged();
						ListHeightUtils.adjustListHeight(activity.waterfallView);
					}
				}
				break;
			case -1:
				//加载更多，将页步数恢复
				if(activity.scrollState>0){
					activity.scrollState--;
				}
				activity.loadStateView.hideLoading();
				CommonUtils.showToastRes(activity.context, R.string.parameter_error);
				break;
			default:
				//加载更多，将页步数恢复
				if(activity.scrollState>0){
					activity.scrollState--;
				}else{
					// On a first-page connection failure the list is hidden entirely.
					activity.waterfallView.setVisibility(View.GONE);
				}
				activity.loadStateView.hideLoading();
				CommonUtils.showToastRes(activity.context, R.string.connct_error);
				break;
		}
	}

	final UserinfoActivity activity;

	/**
	 * 构造方法
	 */
	UserinfoHandler(UserinfoActivity activity){
		super();
		this.activity = activity;
	}

}
