/*
 * Takes the QQ profile response, reads the nickname and starts account binding on the login
 * activity; errors and cancellations are ignored.
 */
package com.calretor.chumenla.activity;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

/**
 * 获取QQ用户信息回调
 */
class QqUserInfoListener implements IUiListener {
    final QqLoginListener parent;

    QqUserInfoListener(QqLoginListener parent) {
        this.parent = parent;
    }

    @Override
    public void onComplete(Object response) {
        JSONObject jObj = ((JSONObject) response);
        // optString yields an empty string when nickname is absent, so binding still runs. The
        // task receives user id, open id, access token, the constant 1 and the nickname, in that
        // order.
        String nickname = jObj.optString("nickname");
        // start user binding
        new BindAccountTask(parent.activity).execute(new String[]{
                String.valueOf(parent.activity.userId),
                parent.activity.lastPwd,
                parent.activity.lastUser,
                String.valueOf(1),
                nickname});
    }

    @Override
    public void onError(UiError arg1) {
    }

    @Override
    public void onCancel() {
    }
}
