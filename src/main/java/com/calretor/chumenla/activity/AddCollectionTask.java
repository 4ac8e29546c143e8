/*
 * Submits a wardrobe collection off the UI thread and reports the outcome on the activity.
 * onPreExecute opens an indeterminate progress dialog and stores it in activity.progressDialog.
 * doInBackground runs submit, which calls activity.submitCollection() on a worker thread.
 * onPostExecute passes the integer code to showResult, which closes that dialog and maps the code
 * to a toast. Only code 1 sets RESULT_OK and finishes the activity.
 */
package com.calretor.chumenla.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;

class AddCollectionTask extends AsyncTask<String, Void, Integer> {
    final AddWardrobeCollActivity activity;

    AddCollectionTask(AddWardrobeCollActivity activity) {
        this.activity = activity;
    }

    protected Integer submit(String... params) {
        return activity.submitCollection();
    }

    protected void showResult(Integer result) {

        // The dialog lives on the activity, so it is checked for null and visibility before it is
        // cancelled.
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.cancel();
        }

        // Code 0 and any unlisted value both show add_fail; -1, -2, -3 and -12 each show their own
        // message and leave the screen open.
        switch (result) {
        case 1:
            CommonUtils.showToastRes(activity.context, R.string.add_sussess);
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
            return;

        case 0:
            CommonUtils.showToastRes(activity.context, R.string.add_fail);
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

        case -12: // 已经后台发布过相同的照片
            CommonUtils.showToastRes(activity.context, R.string.same_picture);
            return;
        default:
            CommonUtils.showToastRes(activity.context, R.string.add_fail);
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
