/*
 * Validates the typed advice and prepares the fields that AdviceSubmitTask reads, then starts that
 * task.
 */
package com.calretor.chumenla.activity;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.UnicodeEscaper;

class AdviceSubmitClick implements View.OnClickListener {
    final AdviceActivity activity;

    AdviceSubmitClick(AdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        activity.adviceContent = activity.adviceInput.getText().toString();

        // Whitespace-only input counts as empty and only shows a toast; no request is sent.
        if ("".equals(activity.adviceContent.trim())) {
            CommonUtils.showToastText(this.activity.context, activity.getResources().getString(R.string.advice_content));
        } else {
            // Non-ASCII characters are escaped before the text is stored for upload.
            activity.adviceContent = UnicodeEscaper.escapeNonAscii(activity.adviceContent);
            try {
                PackageInfo info = activity.getPackageManager().getPackageInfo("com.calretor.chumenla",
                        16384);
                activity.appVersion = info.versionName;
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }


            AdviceSubmitTask task = new AdviceSubmitTask(activity);
            task.execute();
        }
    }
}
