/*
 * Shows a page in a ProgressWebView with JavaScript enabled, titled from the "subject" extra. Back
 * finishes the screen, first opening MainTabActivity when a "sordID" extra was passed. onCreate
 * calls initViews, bindListeners and setupWebView in that order, since each later step uses views
 * or values the earlier one set.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.view.ProgressWebView;

public class WebViewActivity extends BaseActivity{
	private ProgressWebView webView;
	private ImageView backButton;
	private TextView titleView;

	//主题名称
	private String subject,url;
	private int sortId;
	
	private void initViews() {
		subject = getIntent().getStringExtra("subject");
		url = getIntent().getStringExtra("url");
		// The key is spelled "sordID"; -1 means the extra was absent and is the only value that
		// skips opening MainTabActivity on back.
		sortId = getIntent().getIntExtra("sordID", -1);
		// An empty subject falls back to the web string resource.
		if(subject.equals(""))
			subject = getResources().getString(R.string.web);
		webView = (ProgressWebView)findViewById(R.id.webview);
		
		backButton = (ImageView)findViewById(R.id.top_btn_left);
		titleView = (TextView)findViewById(R.id.top_title);
		titleView.setText(subject);
		backButton.setImageResource(R.drawable.top_back);
		backButton.setVisibility(View.VISIBLE);
	}
	
	private void bindListeners() {
		backButton.setOnClickListener(new WebViewBackClickListener(this));
	}

	private void setupWebView() {
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl(url);
		webView.setWebViewClient(new WebViewUrlClient(this));
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_webview);
		initViews();
		bindListeners();
		setupWebView();
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the key-down of back is handled here; the up event and other keys go to the
		// superclass.
		if((keyCode == KeyEvent.KEYCODE_BACK)  && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			if(sortId != -1)
			{
				Intent intent = new Intent(this,MainTabActivity.class);
				startActivity(intent);
			}
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
