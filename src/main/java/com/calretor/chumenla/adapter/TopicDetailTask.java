/*
 * Loads one topic's detail in the background for the adapter's selected row and acts on the result
 * code. The fetched topic is left in adapter.selectedTopic and the code is taken from
 * ServerApi.resultCode. AppSettings.notificationsEnabled chooses between two paths. The quiet path
 * only refreshes the row's follow state and clears the flag. The normal path shows a loading
 * dialog and opens CollocationDetailActivity.
 */
package com.calretor.chumenla.adapter;

import android.content.Intent;
import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.activity.CollocationDetailActivity;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.application.AppSettings;
import com.calretor.chumenla.data.TopicList;
import com.calretor.chumenla.util.CommonUtils;

class TopicDetailTask extends AsyncTask {
    final RankingAttentionAdapter adapter;

    TopicDetailTask(RankingAttentionAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    protected void onPreExecute() {
        if (!AppSettings.notificationsEnabled) {
            adapter.progressDialog = CommonUtils.createLoadingDialog(adapter.context);
        }
        super.onPreExecute();
    }

    @Override
    protected Object doInBackground(Object... params) {
        return fetchTopic((String[]) params);
    }

    protected Integer fetchTopic(String... params) {

        adapter.selectedTopic = ServerApi.getTopicDetail(adapter.context, params[0], params[1],
                params[2]);
        // Returns whatever ServerApi.resultCode holds after the detail call on this worker thread.
        return ServerApi.resultCode;
    }

    @Override
    protected void onPostExecute(Object result) {
        handleTopicResult((Integer) result);
    }

    protected void handleTopicResult(Integer result) {
        CommonUtils.dismissDialog(adapter.progressDialog);
        switch (result) {
            case 0:
                if (!AppSettings.notificationsEnabled) {
                    CommonUtils.showToastText(adapter.context, "该数据已被删除");
                }
                // Code 0 drops the selected row; for example, a thumbnail click on row 4 removes
                // row 4.
                adapter.items.remove(adapter.selectedPosition);
                adapter.notifyDataSetChanged();
                break;
            case 1:
                if (AppSettings.notificationsEnabled) {
                    // only refresh the row's attention state instead of opening the detail page
                    adapter.lastUser = (TopicList) adapter.items.get(adapter.selectedPosition);
                    // Copies the topic's getRank() into the row's sort type, which getView turns
                    // into the follow button state.
                    adapter.lastUser.setSortType(adapter.selectedTopic.getRank());
                    adapter.items.set(adapter.selectedPosition, adapter.lastUser);
                    adapter.notifyDataSetChanged();
                    // Cleared so the next detail fetch takes the normal path.
                    AppSettings.notificationsEnabled = false;
                } else {
                    Intent intent = new Intent(adapter.context, CollocationDetailActivity.class);
                    intent.putExtra("mTopicListInfo", adapter.selectedTopic);
                    adapter.context.startActivity(intent);
                }
                break;
            case -1:
                // Code -1 does nothing beyond dismissing the dialog.
                break;
            default:
                CommonUtils.showToastRes(adapter.context, R.string.connct_error);
                break;
        }
    }
}
