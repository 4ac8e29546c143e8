/*
 * Sends UpdatePwActivity's change-password request in the background. onPreExecute shows an
 * indeterminate "sending" dialog. doInBackground passes the user id, old password and new password
 * to ServerApi.changePassword and returns its code. onPostExecute cancels the dialog and reports
 * the code. Only code 1 saves HashUtils.hash of the new password as "UserPw" in the activity's
 * preferences and finishes; every other code leaves the form open for another try.
 */
package com.calretor.chumenla.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.HashUtils;

class UpdatePwTask extends AsyncTask<String, Void, Integer> {

    final UpdatePwActivity activity;

    UpdatePwTask(UpdatePwActivity activity) {
        this.activity = activity;
    }

    /**
     * 异步调用修改密码
     */
    @Override
    protected Integer doInBackground(String... params) {
        return ServerApi.changePassword(params[0], params[1], params[2]);
    }

    /**
     * 异步后处理修改密码返回结果
     */
    @Override
    protected void onPostExecute(Integer result) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
            activity.progressDialog.cancel();
        }
        switch (result) {
            case 1:
                CommonUtils.showToastRes(activity.context, R.string.update_sussess);
                SharedPreferences.Editor editor = activity.preferences.edit();
                // The hash is taken from the activity's savedToken field, not from the task's
                // params, so that field must still hold the new password.
                editor.putString("UserPw", HashUtils.hash(activity.savedToken));
                editor.commit();
                activity.finish();
                break;
            case -1:
                CommonUtils.showToastRes(activity.context, R.string.params_error);
                break;
            case -2:
                CommonUtils.showToastText((Context) activity.context, activity.getResources().getString(R.string.old_pwd_wrong));
                break;
            case 0:
                CommonUtils.showToastRes(activity.context, R.string.update_fail);
                break;
            case -3:
                CommonUtils.showToastRes(activity.context, R.string.not_user);
                break;
            // Any code not listed above is reported as a connection error.
            default:
                CommonUtils.showToastRes(activity.context, R.string.connct_error);
                break;
        }
    }

    @Override
    protected void onPreExecute() {
        activity.progressDialog = ProgressDialog.show(activity.context, null, activity.getResources().getString(R.string.sending),
                true);
    }

}
