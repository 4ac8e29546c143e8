/*
 * Sends every URL the login WebView navigates to through ThirdPartyLoginActivity.parseAccessToken,
 * then loads it in the same view.
 */
package com.calretor.chumenla.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class ThirdPartyLoginWebViewClient extends WebViewClient {
    final ThirdPartyLoginActivity activity;

    ThirdPartyLoginWebViewClient(ThirdPartyLoginActivity activity) {
        this.activity = activity;
    }

    public boolean shouldOverrideUrlLoading(WebView view, java.lang.String url) {
        activity.parseAccessToken(url);
        view.loadUrl(url);
        // Returning true tells WebView the app took over the navigation, which is why the URL is
        // loaded by hand above.
        return true;
    }
}
