/*
 * Receives the outcome of QQ login authorization. On success it shows a toast, keeps the token
 * values on the login activity and requests the QQ user profile, whose callback continues with
 * account binding. Failure and cancellation only show a toast.
 */
package com.calretor.chumenla.activity;

import com.calretor.chumenla.util.CommonUtils;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ授权登录返回接口
 */
class QqLoginListener implements IUiListener {
    final LoginActivity activity;

    QqLoginListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Object arg1) {
        CommonUtils.showToastText(activity.context, "QQ登录授权成功");
        // The access token is stored in lastUser and the open id in lastPwd. QqUserInfoListener
        // later passes lastPwd before lastUser to the binding task.
        activity.lastUser = activity.qqUserInfo.getQQToken().getAccessToken();
        activity.lastPwd = activity.qqUserInfo.getQQToken().getOpenId();
        UserInfo info = new UserInfo(activity, activity.qqUserInfo.getQQToken());
        info.getUserInfo(new QqUserInfoListener(this));
    }

    @Override
    public void onError(UiError arg1) {
        CommonUtils.showToastText(activity.context, "QQ登录授权失败");
    }

    @Override
    public void onCancel() {
        CommonUtils.showToastText(activity.context, "取消QQ登录授权");
    }
}
