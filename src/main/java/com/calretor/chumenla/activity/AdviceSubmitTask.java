/*
 * Posts user feedback to the server through ServerApi.postAdvice on a worker thread, showing a
 * spinner dialog while it runs. It reads userId, adviceContent and appVersion from the activity,
 * which AdviceSubmitClick fills in before starting it. It also sends the contact field and the
 * device model and manufacturer.
 */
package com.calretor.chumenla.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;
import android.os.Build;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;

class AdviceSubmitTask extends AsyncTask<String, Void, Integer> {
    final AdviceActivity activity;

    AdviceSubmitTask(AdviceActivity activity) {
        this.activity = activity;
    }

    protected Integer submit(String... params) {
        // userId is concatenated with an empty string so it is sent as text.
        return ServerApi.postAdvice(activity.userId + "", activity.adviceContent, activity.appVersion,
                this.activity.contactInput.getText().toString(), Build.MODEL, Build.MANUFACTURER);
    }

    protected void showResult(Integer result) {

        if (activity.progressDialog.isShowing() && activity != null && !activity.isFinishing()) {
            activity.progressDialog.dismiss();
        }
        // Only code 1 counts as success and closes the screen; every other value, including 0 and
        // negatives, shows submit_failed and leaves the input in place.
        switch (result) {
            case 1:
                CommonUtils.showToastText(this.activity.context, activity.getResources().getString(R.string.submit_success));
                this.activity.finish();
                return;
            default:
                CommonUtils.showToastText(this.activity.context, activity.getResources().getString(R.string.submit_failed));
                return;
        }
    }

    @Override
    protected Integer doInBackground(String... params) {
        return submit(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        showResult(result);
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        activity.progressDialog.setMessage(activity.getResources().getString(R.string.submitted));
        activity.progressDialog.show();
    }
}
