/*
 * Uploads a new wardrobe item in the background and reacts to the server's integer code.
 * onPreExecute shows a progress dialog held on the activity, and doInBackground calls
 * activity.submitWardrobe() on a worker thread. onPostExecute then hands the code to showResult on
 * the UI thread. On success it reloads ShowWardrobeActivity's instance when one exists, may award
 * points, and finishes without setting a result.
 */
package com.calretor.chumenla.activity;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;

class AddWardrobeTask extends AsyncTask<String, Void, Integer> {
    final AddWardrobeActivity activity;

    AddWardrobeTask(AddWardrobeActivity activity) {
        this.activity = activity;
    }

    protected Integer submit(String... params) {
        return activity.submitWardrobe();
    }

    protected void showResult(Integer result) {

        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.cancel();
        }

        switch (result) {
        case 1:
            // The wardrobe list is reloaded only when getInstance() returns an instance.
            if (ShowWardrobeActivity.getInstance() != null) {
                ShowWardrobeActivity.getInstance().reloadPage();
            }
            if (activity.submitResult == 2) {

                CommonUtils.showToastRes(activity.context, R.string.addtopic_sussess_score);
                // activity.preferences must already be loaded, and WardrobeSubmitClick sets it
                // before starting this task. Example: a stored score of 10 becomes 13, written
                // synchronously by commit().
                int score = activity.preferences.getInt("score", 0) + 3;
                activity.preferences.edit().putInt("score", score).commit();
            } else {
                CommonUtils.showToastRes(activity.context, R.string.addtopic_sussess);
            }

            activity.finish();
            return;

        case 0:
            CommonUtils.showToastRes(activity.context, R.string.addtopic_fail);
            return;

        case -1:
            CommonUtils.showToastRes(activity.context, R.string.params_error);
            return;

        case -2:
            CommonUtils.showToastRes(activity.context, R.string.pwd_error);
            return;

        case -3:
            CommonUtils.showToastRes(activity.context, R.string.not_user);
            return;
        // Unlisted codes show connct_error rather than the addtopic_fail message used for 0.
        default:
            CommonUtils.showToastRes(activity.context, R.string.connct_error);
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
        activity.progressDialog = ProgressDialog.show(activity.context, null, "正在发送...", true);
    }
}
