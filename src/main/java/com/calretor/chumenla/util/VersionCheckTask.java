/*
 * Runs the version query off the UI thread and handles its result on the UI thread.
 * fetchVersionInfo records the installed version code on the checker, stores the reply in
 * UpdateChecker.versionInfo and returns ServerApi.resultCode; handleVersionResult closes the
 * loading dialog and maps that code to a toast or the update dialog. Toasts appear only for a
 * manual check, but a newer version shows the dialog in either mode.
 */
package com.calretor.chumenla.util;

import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;

// 检查更新
class VersionCheckTask extends AsyncTask<String, Void, Integer> {
    final UpdateChecker owner;

    VersionCheckTask(UpdateChecker checker) {
        owner = checker;
    }

    protected Integer fetchVersionInfo(String... args) {
        owner.currentVersionCode = CommonUtils.getVersionCode(owner.context);
        // The record and its status come back separately; the status is read from the static
        // ServerApi.resultCode right after this call.
        UpdateChecker.versionInfo = ServerApi.getVersion(owner.context, "1", String.valueOf(owner.currentVersionCode));
        return Integer.valueOf(ServerApi.resultCode);
    }

    protected void handleVersionResult(Integer integer) {
        String str;
        // dismissDialog ignores null, so an automatic check, which has no loading dialog, passes
        // through safely here.
        CommonUtils.dismissDialog(owner.loadingDialog);
        // Known codes are -2, -1, 0 and 1; any other code falls to the connection-error toast.
        switch (integer.intValue()) {
            case -2:
                if (owner.manualCheck) {
                    CommonUtils.showToastText(owner.context, "无法获取信息");
                }
                break;
            case -1:
                if (owner.manualCheck) {
                    CommonUtils.showToastRes(owner.context, R.string.params_error);
                }
                break;
            case 0:
                if (owner.manualCheck) {
                    CommonUtils.showToastText(owner.context, "你已拥有最新版本");
                }
                break;
            case 1:
                // Code 1 with no record, or with a server version not above the installed one,
                // counts as up to date: server 12 against installed 12 gives only a toast, while
                // 13 opens the dialog.
                if (UpdateChecker.versionInfo != null) {
                    if (UpdateChecker.versionInfo.getVersionCode() <= owner.currentVersionCode) {
                        str = "你已拥有最新版本";
                        if (owner.manualCheck) {
                            CommonUtils.showToastText(owner.context, str);
                        }
                    } else {
                        // Copied to the checker before createUpdateDialog reads updateMessage and
                        // before DownloadThread reads downloadUrl.
                        owner.updateMessage = UpdateChecker.versionInfo.getUpdateMessage();
                        owner.downloadUrl = UpdateChecker.versionInfo.getDownloadUrl();
                        owner.createUpdateDialog().show();
                    }
                } else {
                    str = "你已拥有最新版本";
                    if (owner.manualCheck) {
                        CommonUtils.showToastText(owner.context, str);
                    }
                }
                break;
            default:
                if (owner.manualCheck) {
                    CommonUtils.showToastRes(owner.context, R.string.connct_error);
                }
                break;
        }
    }

    protected void onPreExecute() {
        super.onPreExecute();
    }

    protected Integer doInBackground(String... args) {
        return fetchVersionInfo(args);
    }

    protected void onPostExecute(Integer integer) {
        handleVersionResult(integer);
    }
}
