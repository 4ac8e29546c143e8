/*
 * Receives callbacks through the f interface. onCreate builds wxApi via n.a, calls wxApi.a with
 * the app id, then passes the launching intent and this activity to wxApi.a, and onNewIntent
 * routes later intents the same way. Request codes 3 and 4 open MainTabActivity and close this
 * screen; response codes show a toast, or on 0 tell ShareActivity to submit.
 */
package com.calretor.chumenla.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.calretor.chumenla.activity.MainTabActivity;
import com.calretor.chumenla.activity.ShareActivity;
import com.calretor.chumenla.util.CommonUtils;
import com.tencent.mm.sdk.openapi.a;
import com.tencent.mm.sdk.openapi.b;
import com.tencent.mm.sdk.openapi.e;
import com.tencent.mm.sdk.openapi.f;
import com.tencent.mm.sdk.openapi.m;
import com.tencent.mm.sdk.openapi.n;

public class WXEntryActivity extends Activity implements f {

	private e wxApi;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		wxApi = n.a(this, "YOUR_WECHAT_APP_ID", false);
		wxApi.a("YOUR_WECHAT_APP_ID");// 将appId注册到微信
		wxApi.a(getIntent(), this);
	}
	
	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// Replacing the stored intent keeps getIntent consistent with the intent just handed to
		// wxApi.
		setIntent(intent);
		wxApi.a(intent, this);
	}
	
	private void openMainTab() {
		startActivity(new Intent(this, MainTabActivity.class));
		finish();
	}
	
	private void openMainTabWithResult(m resp) {
		Intent intent = new Intent(this, MainTabActivity.class);
		startActivity(intent);
		finish();
	}

	@Override
	public void a(a baseReq) {
		switch (baseReq.a()) {
			case 3:
				openMainTab();
				break;
			case 4:
				openMainTabWithResult((m) baseReq);
				break;
			default:
				break;
		}
	}
	
	@Override
	public void a(b resp) {
		switch (resp.a) {
			case -4:
				CommonUtils.showToastText(this, "发送被拒绝");
			break;
			case -2:
				CommonUtils.showToastText(this, "发送取消");
			break;
			case 0:
				ShareActivity.getInstance().submitAndFinish();
				break;
			default:
				CommonUtils.showToastText(this, "发送返回");
			break;
		}
		// Runs after every result code, including 0, so this screen never stays open after a
		// response.
		finish();
	}
}
