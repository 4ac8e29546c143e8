/*
 * Builds and shows a short toast from an activity's context; it is meant to run on the UI thread,
 * as showToastWithGravity arranges through runOnUiThread.
 */
package com.calretor.chumenla.util;

import android.app.Activity;
import android.widget.Toast;

class ToastRunnable implements Runnable {
    private final Activity activity;
    private final boolean centered;
    private final String message;

    ToastRunnable(Activity activity, String message, boolean centered) {
        this.activity = activity;
        this.message = message;
        this.centered = centered;
    }

    @Override
    public void run() {
        Toast toast = Toast.makeText(this.activity, this.message, Toast.LENGTH_SHORT);
        if (this.centered) {
            // 17 is Gravity.CENTER, the vertical 16 combined with the horizontal 1.
            toast.setGravity(17, 0, 0);
        }
        toast.show();
    }
}
