/*
 * Runs the third-party login request for ThirdPartyLoginActivity off the main thread and acts on
 * the result code. onPreExecute shows a spinner and stores it on the activity. doInBackground
 * passes five strings to ServerApi.getOpenInfo, stores the user info on the activity and returns
 * ServerApi.resultCode. onPostExecute dismisses the spinner and branches on the code. Code 1 saves
 * the user, returns RESULT_OK with "loginSusses" set to 1, runs every callback in
 * LoginActivity.activityStack and finishes. Codes 0 and -1 to -6 show a message and finish; -7 and
 * unknown codes show a message and leave the screen open.
 */
package com.calretor.chumenla.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.CompletionCallback;

import java.util.ArrayList;

/**
 * 第三方登录异步线程
 */
class ThirdPartyLoginTask extends AsyncTask<String, Void, Integer> {
    final ThirdPartyLoginActivity activity;

    /**
     * 自定义构建函数
     */
    ThirdPartyLoginTask(ThirdPartyLoginActivity activity) {
        this.activity = activity;
    }

    /**
     * 异步调用登录
     */
    @Override
    protected Integer doInBackground(String... params) {
        // params needs at least five entries, or this index throws; the static resultCode is read
        // right after the call that sets it.
        activity.userInfo = ServerApi.getOpenInfo(activity.context, params[0], params[1], params[2], params[3], params[4]);
        return ServerApi.resultCode;
    }

    /**
     * 异步后处理登录返回结果
     */
    @Override
    protected void onPostExecute(Integer result) {
        // The dismiss is skipped when the context is gone or the activity is already finishing.
        if ((activity.progressDialog != null) && (activity.progressDialog.isShowing())) {
            if (activity.context != null && !activity.isFinishing()) {
                activity.progressDialog.dismiss();
            }
        }
        switch (result) {
            case 1:
                // The user is stored before the callbacks run, so they run after the login has
                // been saved.
                CommonUtils.saveUserInfo(activity.context, activity.userInfo);
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putInt("loginSusses", 1);
                intent.putExtras(bundle);
                activity.setResult(Activity.RESULT_OK, intent);
                // Every entry in activityStack must be a CompletionCallback, or this loop throws
                // ClassCastException.
                for (CompletionCallback cc : (ArrayList<CompletionCallback>) LoginActivity.activityStack) {
                    cc.onComplete();
                }
                activity.finish();
                break;
            case -1:
                CommonUtils.showToastRes(activity.context, R.string.params_error);
                activity.finish();
                break;
            case -2:
                CommonUtils.showToastText((Context) activity.context, "第三方获取信息失败");
                activity.finish();
                break;
            case -3:
                CommonUtils.showToastText((Context) activity.context, "此帐号未激活");
                activity.finish();
                break;
            case -4:
                CommonUtils.showToastText((Context) activity.context, "帐号冻结");
                activity.finish();
                break;
            case -5:
                CommonUtils.showToastText((Context) activity.context, "昵称重复");
                activity.finish();
                break;
            case -6:
                CommonUtils.showToastText((Context) activity.context, "绑定失效, 此openid已经绑定到其他帐号");
                activity.finish();
                break;
            // Shows the same text as -6 but does not finish, so the login screen stays open.
            case -7:
                CommonUtils.showToastText((Context) activity.context, "绑定失效, 此openid已经绑定到其他帐号");
                break;
            case 0:
                CommonUtils.showToastRes(activity.context, R.string.not_user);
                activity.finish();
                break;
            default:
                /**
                 * 登陆失败提示信息
                 * */
                CommonUtils.showToastRes(activity.context, R.string.login_failed);
        }
    }

    @Override
    protected void onPreExecute() {
        super.onPreExecute();
        activity.progressDialog = new ProgressDialog(activity.context);
        activity.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        activity.progressDialog.setMessage("正在登录......");
        activity.progressDialog.show();
    }
}
