/*
 * Runs a follow or unfollow request in the background for one list row. The row's item is captured
 * when the task is built, the server call runs off the main thread, and the result code picks a
 * toast. Success codes also update the item's sort type and count before the list redraws.
 */
package com.calretor.chumenla.adapter;

import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.data.TopicList;
import com.calretor.chumenla.util.CommonUtils;

class AttentionTask extends AsyncTask {
    final RankingAttentionAdapter adapter;
    private final TopicList item;

    AttentionTask(RankingAttentionAdapter adapter) {
        this.adapter = adapter;
        // Reads selectedPosition at construction, so attentionUser must set it first; later clicks
        // that change it do not retarget this task.
        item = (TopicList) adapter.items.get(adapter.selectedPosition);
    }

    @Override
    protected Object doInBackground(Object... params) {
        // The caller hands a String[] straight to execute, so the varargs array is that same array
        // and the cast holds.
        return requestAttention((String[]) params);
    }

    protected Integer requestAttention(String... params) {

        return ServerApi.setRelationUser(params[0], params[1], params[2]);
    }

    @Override
    protected void onPostExecute(Object result) {
        handleAttentionResult((Integer) result);
    }

    protected void handleAttentionResult(Integer result) {

        // Codes 0, 1 and 2 become the new sort type, which getView shows as the not-followed,
        // followed and mutual button states. Negative and unknown codes only show an error toast.
        switch (result) {
            case 0:
                CommonUtils.showToastText(adapter.context, "取消关注成功");
                int count = item.getCount();
                // The count never drops below zero: 3 becomes 2, while 0 stays 0.
                if (count <= 0) {
                    count = 0;
                } else {
                    count--;
                }
                item.setCount(count);
                item.setSortType(0);
                adapter.notifyDataSetChanged();
                break;
            case 1:
                CommonUtils.showToastText(adapter.context, "关注成功");
                item.setSortType(1);
                count = item.getCount();
                item.setCount(count + 1);
                adapter.notifyDataSetChanged();
                break;
            case 2:
                CommonUtils.showToastText(adapter.context, "关注成功");
                item.setSortType(2);
                count = item.getCount();
                item.setCount(count + 1);
                adapter.notifyDataSetChanged();
                break;
            case -1:

                CommonUtils.showToastRes(adapter.context, R.string.params_error);

                break;
            case -2:

                CommonUtils.showToastRes(adapter.context, R.string.pwd_error);

                break;
            case -3:
                CommonUtils.showToastRes(adapter.context, R.string.not_user);
                break;
            case -4:
                CommonUtils.showToastRes(adapter.context, R.string.operation_fail);
                break;
            default:

                CommonUtils.showToastRes(adapter.context, R.string.connct_error);

                break;
        }
    }
}
