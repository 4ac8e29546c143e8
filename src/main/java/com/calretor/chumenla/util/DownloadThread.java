/*
 * Runs UpdateChecker.downloadApk with the checker's current downloadUrl on its own thread, away
 * from the UI thread.
 */
package com.calretor.chumenla.util;

class DownloadThread extends Thread {
    final UpdateChecker owner;

    DownloadThread(UpdateChecker checker) {
        owner = checker;
    }

    public void run() {
        owner.downloadApk(owner.downloadUrl);
    }
}
