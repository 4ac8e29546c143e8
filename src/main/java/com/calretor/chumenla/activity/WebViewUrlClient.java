/*
 * Keeps link navigation inside the same WebView: each requested URL is loaded into it and true is
 * returned, so no other app is asked to handle it.
 */
package com.calretor.chumenla.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class WebViewUrlClient extends WebViewClient{
	final WebViewActivity activity;

	WebViewUrlClient(WebViewActivity activity){
		super();
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		// 在当前WebView中打开链接
		view.loadUrl(url);
		return true;
	}

}
