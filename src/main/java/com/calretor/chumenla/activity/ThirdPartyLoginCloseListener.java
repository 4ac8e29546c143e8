/*
 * Finishes ThirdPartyLoginActivity when its close view is clicked.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class ThirdPartyLoginCloseListener implements android.view.View.OnClickListener {
    final ThirdPartyLoginActivity activity;

    ThirdPartyLoginCloseListener(ThirdPartyLoginActivity activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        activity.finish();
    }
}
