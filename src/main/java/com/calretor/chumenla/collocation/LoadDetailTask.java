/*
 * Fetches one topic's detail off the main thread for WardrobeFragment, storing it in
 * fragment.topicInfo and returning ServerApi.resultCode, then applies the result on the main
 * thread. AppSettings.notificationsEnabled selects a silent mode: no loading dialog, no
 * deleted-topic toast, and on success the row at fragment.position is updated instead of
 * CollocationDetailActivity opening. Results 1 and 0 both leave the flag cleared.
 */
package com.calretor.chumenla.collocation;

import android.content.Intent;
import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.activity.CollocationDetailActivity;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.application.AppSettings;
import com.calretor.chumenla.util.CommonUtils;

class LoadDetailTask extends AsyncTask{
    final WardrobeFragment fragment;

    LoadDetailTask(WardrobeFragment fragment) {
        super();
        this.fragment = fragment;
    }

    protected Integer loadData(String... params) {
        fragment.topicInfo = ServerApi.getTopicDetail(fragment.activity,
                (String) params[0], (String) params[1], (String) params[2]);
        return ServerApi.resultCode;
    }

    protected void onResult(Integer result) {
        fragment.loadingDialog = CommonUtils.dismissDialog(fragment.loadingDialog);
        // 1 is success, 0 a deleted topic whose row is removed, -1 does nothing, and any other
        // code shows a connection error.
        switch (result) {
            case 1:
                if (AppSettings.notificationsEnabled) {
                    // The row is replaced only when its floor count differs from the fetched one.
                    if (fragment.adapter
                            .getTopic(fragment.position)
                            .getFloorCount() != fragment.topicInfo
                            .getFloorCount()) {
                        fragment.adapter.setTopic(
                                fragment.position,
                                fragment.topicInfo);
                        fragment.adapter.notifyDataSetChanged();
                    }
                    AppSettings.notificationsEnabled = false;
                } else {
                    Intent intent = new Intent(
                            fragment.activity, CollocationDetailActivity.class);
                    intent.putExtra("mTopicListInfo", fragment.topicInfo);
                    intent.putExtra("topicType", "0");
                    this.fragment.activity.startActivity(intent);
                }
                break;
            case 0:
                if (!AppSettings.notificationsEnabled)
                    CommonUtils.showToastText(fragment.activity,
                            "该数据已被删除");
                AppSettings.notificationsEnabled = false;
                // Removes the row recorded by the click listener before the task ran.
                fragment.adapter.removeTopic(fragment.position);
                fragment.adapter.notifyDataSetChanged();
                break;
            case -1:

                break;
            default:
                CommonUtils.showToastRes(fragment.activity, R.string.connct_error);
                break;
        }
    }

    @Override
    protected Object doInBackground(Object... params) {
        // execute was given a String[], so the varargs array keeps that runtime type and the cast
        // holds.
        return loadData((String[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        onResult((Integer) result);
    }

    @Override
    protected void onPreExecute() {
        // Only the non-silent mode shows a dialog; onResult dismisses it.
        if (!AppSettings.notificationsEnabled)
            fragment.loadingDialog = CommonUtils.createLoadingDialog(fragment.activity);
        super.onPreExecute();
    }

}
