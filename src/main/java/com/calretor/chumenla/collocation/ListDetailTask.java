/*
 * Loads one topic's detail on a background thread for a TopicListFragment2 row and acts on the
 * code that ServerApi leaves in its static resultCode. AppSettings.notificationsEnabled chooses
 * between two modes. When it is false, a loading dialog is shown and a successful load opens the
 * detail screen. When it is true, the load runs without a dialog and only refreshes the row in
 * place. Results 0 and 1 clear the flag, so that mode lasts for one request.
 */
package com.calretor.chumenla.collocation;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.activity.CollocationDetailActivity;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.application.AppSettings;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;

class ListDetailTask extends AsyncTask<String, Integer, Integer> {
    final TopicListFragment2 owner;

    ListDetailTask(TopicListFragment2 owner) {
        this.owner = owner;
    }

    protected Integer fetchDetail(String... params) {
        // The detail is stored on the owner before the code is read, because handleResult reads
        // owner.selectedTopic rather than a return value.
        owner.selectedTopic = ServerApi.getTopicDetail(owner.activity,
                params[0], params[1], params[2]);
        return ServerApi.resultCode;
    }

    protected void handleResult(Integer result) {
        owner.progressDialog = CommonUtils.dismissDialog(owner.progressDialog);
        switch (result) {
            // -1 only closes the dialog, with no toast.
            case -1:
                break;
            case 0:
                // 0 means the topic is gone. The notice is toasted only when the flag is off, and
                // the row at owner.position is removed in both modes.
                if (!AppSettings.notificationsEnabled) {
                    CommonUtils.showToastText((Context)owner.activity, "该数据已被删除");
                }
                AppSettings.notificationsEnabled = false;
                owner.adapter.removeItemAt(owner.position);
                owner.adapter.notifyDataSetChanged();
                break;
            case 1:
                if (AppSettings.notificationsEnabled) {
                    TopicListInfo oldTopic = (TopicListInfo)owner.adapter.getItemAt(owner.position);
                    // Only floor count, the liked flag, is compared, so a changed like state
                    // replaces the row while other changed fields are not picked up.
                    if (oldTopic.getFloorCount() != owner.selectedTopic.getFloorCount()) {
                        owner.adapter.setItemAt(owner.position, owner.selectedTopic);
                        owner.adapter.notifyDataSetChanged();
                    }
                    AppSettings.notificationsEnabled = false;
                } else {
                    Intent intent = new Intent(owner.activity, CollocationDetailActivity.class);
                    intent.putExtra("mTopicListInfo", owner.selectedTopic);
                    intent.putExtra("topicType", "0");
                    owner.activity.startActivity(intent);
                }
                break;
            default:
                CommonUtils.showToastRes(owner.activity, R.string.connct_error);
                break;
        }
    }

    @Override
    protected void onPreExecute() {
        if (!AppSettings.notificationsEnabled) {
            owner.progressDialog = CommonUtils.createLoadingDialog((Context)owner.activity);
        }
        super.onPreExecute();
    }

    @Override
    protected Integer doInBackground(String... params) {
        return fetchDetail(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        handleResult(result);
    }
}
