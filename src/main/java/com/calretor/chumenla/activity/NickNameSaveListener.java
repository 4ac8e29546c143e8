/*
 * Save button of UpdateNickNameActivity. It copies the edit text into nickName. An empty name
 * shows a toast and keeps the screen open. Otherwise the name is returned under "updateName" with
 * RESULT_OK and the screen finishes.
 */
package com.calretor.chumenla.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;

class NickNameSaveListener implements android.view.View.OnClickListener {

    final UpdateNickNameActivity activity;

    NickNameSaveListener(UpdateNickNameActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.nickName = activity.nickNameEdit.getText().toString();
        if ("".equals(activity.nickName) || activity.nickName == null) {
            CommonUtils.showToastText((Context) activity.context, activity.getResources().getString(R.string.nickname_not_null));
        } else {
            Intent intent = new Intent();
            Bundle bundle = new Bundle();
            bundle.putString("updateName", activity.nickName);
            intent.putExtras(bundle);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
