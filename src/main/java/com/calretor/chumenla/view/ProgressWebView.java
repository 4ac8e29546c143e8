package com.calretor.chumenla.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

/**
 * A WebView with a thin progress bar along its top, driven by its own WebChromeClient; the bar
 * goes away when the page has loaded. Setting a WebViewClient leaves it in place.
 */
public class ProgressWebView extends WebView {
	private final ProgressBar progressBar;

	public ProgressWebView(Context context) {
		this(context, null);
	}

	public ProgressWebView(Context context, AttributeSet attrs) {
		super(context, attrs);
		progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
		progressBar.setMax(100);
		int height = (int) (3 * getResources().getDisplayMetrics().density);
		addView(progressBar, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height));
		setWebChromeClient(new ProgressChromeClient());
	}

	private class ProgressChromeClient extends WebChromeClient {
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			if (newProgress >= 100) {
				progressBar.setVisibility(GONE);
			} else {
				progressBar.setVisibility(VISIBLE);
				progressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
	}
}
