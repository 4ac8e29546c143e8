/*
 * The update dialog's positive button opens the download progress dialog, which starts the
 * download, and then dismisses the update dialog.
 */
package com.calretor.chumenla.util;

import android.content.DialogInterface;

class UpdateConfirmListener implements DialogInterface.OnClickListener {
    final UpdateChecker owner;

    UpdateConfirmListener(UpdateChecker checker) {
        owner = checker;
    }

    public void onClick(DialogInterface dialog, int which) {
        owner.showDownloadDialog();
        dialog.dismiss();
    }
}
