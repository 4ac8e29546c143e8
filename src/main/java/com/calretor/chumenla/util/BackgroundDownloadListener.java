/*
 * Handles the download dialog's background button by starting VersionService with the checker's
 * context and then dismissing the dialog; nothing here stops the running download thread.
 */
package com.calretor.chumenla.util;

import android.content.DialogInterface;
import android.content.Intent;

import com.calretor.chumenla.service.VersionService;

class BackgroundDownloadListener implements DialogInterface.OnClickListener {
    final UpdateChecker owner;

    BackgroundDownloadListener(UpdateChecker checker) {
        owner = checker;
    }

    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(owner.context, VersionService.class);
        owner.context.startService(intent);
        dialog.dismiss();
    }
}
