/*
 * Positive button of the delete confirmation dialog: it starts a background deletion with the
 * viewer's id, password and topic id, sets the shared notification flag, then closes the dialog.
 */
package com.calretor.chumenla.activity;

import android.content.DialogInterface;

import com.calretor.chumenla.application.AppSettings;

class DeleteConfirmListener2 implements DialogInterface.OnClickListener {
    final JZTopicDetailActivity activity;

    DeleteConfirmListener2(JZTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        new DeleteTopicTask(activity).execute(new String[]{activity.currentUserId + "",
                activity.userPassword, activity.topicId + ""});
        AppSettings.notificationsEnabled = true;
        dlg.dismiss();
    }
}
