/*
 * Validates UpdatePwActivity's change-password form and starts UpdatePwTask. Checks run in this
 * order and stop at the first failure, which shows a toast. First the old password is checked for
 * being blank, then the new password for being blank. The new password must then have six or more
 * characters, and the confirmation must equal it. savedPwHash receives the typed old password,
 * savedToken the new one and savedSecret the confirmation.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;

class UpdatePwSubmitListener implements android.view.View.OnClickListener {

    final UpdatePwActivity activity;

    UpdatePwSubmitListener(UpdatePwActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {

        activity.savedPwHash = activity.oldPwEdit.getText().toString();
        if ("".equals(activity.savedPwHash.trim()) || activity.savedPwHash == null) {
            CommonUtils.showToastText((Context) activity.context, activity.getResources().getString(R.string.old_pwd_not_null));
            return;
        }

        activity.savedToken = activity.newPwEdit.getText().toString();
        if ("".equals(activity.savedToken.trim()) || activity.savedToken == null) {
            CommonUtils.showToastText((Context) activity.context, activity.getResources().getString(R.string.new_pwd_not_null));
            return;
        }

        // Length counts untrimmed characters, so "  abcd" passes with six.
        if (activity.savedToken.length() < 6) {
            CommonUtils.showToastText((Context) activity.context, activity.getResources().getString(R.string.pwd_length_less));
            return;
        }

        activity.savedSecret = activity.confirmPwEdit.getText().toString();
        if (!(activity.savedToken.equals(activity.savedSecret))) {
            CommonUtils.showToastText((Context) activity.context, activity.getResources().getString(R.string.confirm_pwd_wrong));
        } else {
            // Arguments are the user id as text, the old password and the new password, in the
            // order UpdatePwTask passes them on.
            new UpdatePwTask(activity).execute(String.valueOf(activity.userId), activity.savedPwHash, activity.savedToken);
        }
    }
}
