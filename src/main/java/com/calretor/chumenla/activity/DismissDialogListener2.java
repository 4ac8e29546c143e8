/*
 * Dialog button handler whose only action is to dismiss the dialog it was clicked in.
 */
package com.calretor.chumenla.activity;

import android.content.DialogInterface;

class DismissDialogListener2 implements DialogInterface.OnClickListener {
    final JZTopicDetailActivity activity;

    DismissDialogListener2(JZTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        dlg.dismiss();
    }
}
