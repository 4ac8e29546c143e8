/*
 * Completes a Weibo share after authorization. doInBackground sends five string parameters to
 * getOpenInfo and keeps the returned info on the share activity. onPostExecute maps the server
 * code to a toast. Codes -6 to -1 and 0 also close the activity, while -7 and unlisted codes leave
 * it open. Code 1 saves the user, rebuilds the content and sends a message through the Weibo
 * client.
 */
package com.calretor.chumenla.activity;

import android.os.AsyncTask;

import com.calretor.chumenla.R;
import com.calretor.chumenla.api.ServerApi;
import com.calretor.chumenla.util.CommonUtils;
import com.sina.weibo.sdk.api.h;
import com.sina.weibo.sdk.api.i;
import com.sina.weibo.sdk.api.share.j;
import com.sina.weibo.sdk.api.share.l;
import com.sina.weibo.sdk.b.d;

/**
 * 该类用来异步向第三方分享数据至新浪微博.
 */
class ShareTask extends AsyncTask<String, Void, Integer> {
	
	final ShareActivity shareActivity;
	
	ShareTask(ShareActivity shareActivity) {
		this.shareActivity = shareActivity;
	}

	@Override
	protected Integer doInBackground(String... params) {
		// When started from ShareAuthListener, params[3] is "2" and params[4] is null.
		shareActivity.shareInfo = ServerApi.getOpenInfo(shareActivity.context, params[0], 
                params[1], params[2], params[3], params[4]);
		return ServerApi.resultCode;
	}
	
	@Override
	protected void onPostExecute(Integer result) {
		
		switch (result) {
		// Code -7 shows the same text as -6 but, unlike -6, keeps the activity open.
		case -7:
			CommonUtils.showToastText(shareActivity.context, "分享失败, 该微博已经绑定到其他帐号");
			break;
		case -6:
			CommonUtils.showToastText(shareActivity.context, "分享失败, 该微博已经绑定到其他帐号");
			shareActivity.finish();
			break;
		case -5:
			CommonUtils.showToastText(shareActivity.context, "分享失败，昵称重复");
			shareActivity.finish();
			break;
		case -4:
			CommonUtils.showToastText(shareActivity.context, "分享失败，帐号冻结");
			shareActivity.finish();
			break;
		case -3:
			CommonUtils.showToastText(shareActivity.context, "分享失败，此帐号未激活");
			shareActivity.finish();
			break;
		case -2:
			CommonUtils.showToastText(shareActivity.context, "分享失败，第三方获取信息失败");
			shareActivity.finish();
			break;
		case -1:
			CommonUtils.showToastRes(shareActivity.context, R.string.params_error);
			shareActivity.finish();
			break;
		// On success it saves the bound user, rebuilds the share content and reloads user info
		// before handing off to the Weibo client.
		case 1:
			// User info is saved before any client call, so it is stored even if sending to Weibo
			// later fails.
			CommonUtils.saveUserInfo(shareActivity.context, shareActivity.shareInfo);
			
			shareActivity.prepareShareContent();
			
			ShowCollocationActivity.getInstance().loadUserInfo();
			
			// When weiboApi.a() is false, it registers a listener that only toasts on
			// cancelling the download.
			if (!shareActivity.weiboApi.a()) {
				shareActivity.weiboApi.a(new CancelDownloadListener(ShareTask.this));
			}

			try {
				// When this returns false, nothing is sent and no toast appears.
				boolean isInstalledWeibo = shareActivity.weiboApi.a(true);
				if (isInstalledWeibo) {
					shareActivity.weiboApi.c();
					// 新版本客户端同时分享文字和图片, 旧版本只分享文字
					if (shareActivity.weiboApi.b() >= 10351) {
						i multiMessage = new i();

						multiMessage.a_3 = shareActivity.buildTextObject();
						multiMessage.b = shareActivity.buildImageObject();

	                    l request = new l();
	                    request.a  = String.valueOf(System.currentTimeMillis());
	                    request.b = multiMessage;

	                    shareActivity.weiboApi.a(request);
					} else {
						h textMessage = new h();
						textMessage.a_3 = shareActivity.buildTextObject();
		
			            j request = new j();
			            request.a = String.valueOf(System.currentTimeMillis());
			            request.b = textMessage;
			            
			            shareActivity.weiboApi.a(request);
					}
				}
			} catch (d e) {
				e.printStackTrace();
				CommonUtils.showToastText(shareActivity, e.getMessage());
			}
			break;
		case 0:
			CommonUtils.showToastRes(shareActivity.context, R.string.not_user);
			shareActivity.finish();
			break;
		default:
			// Any unlisted code shows a connection-error toast and, unlike 0 and -1 to -6, keeps
			// the activity open.
			CommonUtils.showToastRes(shareActivity.context, R.string.connct_error);
		}
	}
}
