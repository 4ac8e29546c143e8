/*
 * Checks that an APK download whose connection is refused ends with the download-failure toast,
 * under Robolectric's simulated Android runtime.
 */
package com.calretor.chumenla.util;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class UpdateCheckerTest {

    @Test
    public void failedApkDownloadTellsTheUserSo() {
        Application app = RuntimeEnvironment.getApplication();
        UpdateChecker checker = new UpdateChecker(app);
        // nothing listens on port 1, so the connection is refused
        checker.downloadApk("http://127.0.0.1:1/Chumenla.apk");
        // Runs the tasks queued on the main looper, so any toast posted there has been shown when
        // the assertion reads the latest one.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("下载失败", ShadowToast.getTextOfLatestToast());
    }
}
