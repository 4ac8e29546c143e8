/*
 * Handles download messages on the looper of the thread that created it and updates the checker's
 * views. Message 1 sets the progress bar and label to arg1 percent, 2 closes the progress dialog
 * and opens the saved file with an ACTION_VIEW intent typed as a package archive, and -1 shows a
 * failure toast. UpdateChecker.downloadApk sends these messages from DownloadThread.
 */
package com.calretor.chumenla.util;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.calretor.chumenla.R;

import java.io.File;

class DownloadHandler extends Handler {
    final UpdateChecker owner;

    DownloadHandler(UpdateChecker checker) {
        owner = checker;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!Thread.currentThread().isInterrupted()) {
            switch (msg.what) {
            case 1: // 下载进度
                owner.progressBar.setProgress(msg.arg1);
                // arg1 is the percentage computed in downloadApk; the static downloadProgress
                // keeps the last value shown.
                owner.downloadProgress = msg.arg1;
                owner.progressText.setText(new StringBuilder(String.valueOf(owner.context
                        .getResources().getString(R.string.already_loaded))).append(owner.downloadProgress)
                        .append("%").toString());
                break;
            case 2: // 下载完成，启动安装
                if (owner.progressDialog != null) {
                    owner.progressDialog.dismiss();
                }

                Intent intent = new Intent("android.intent.action.VIEW");
                // Must match the directory and file name that downloadApk writes to, so change
                // both together.
                File file = new File(owner.getDownloadDirectory(), "Chumenla.apk");
                Uri uri = Uri.fromFile(file);
                intent.setDataAndType(uri, "application/vnd.android.package-archive");
                owner.context.startActivity(intent);
                break;
            case -1: // 下载失败
                CommonUtils.showToastText(owner.context, owner.context.getResources().getString(R.string.download_fail));
                break;
            }
        }
        super.handleMessage(msg);
    }
}
