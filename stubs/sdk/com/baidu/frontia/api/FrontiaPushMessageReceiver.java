// Stand-in for the Baidu Frontia push SDK's receiver base FrontiaPushMessageReceiver
// (com.baidu.frontia.api), under the callback names the app's receiver overrides. It reads the push
// service's broadcasts that the manifest gives the receiver and calls the matching callback:
// - com.baidu.android.pushservice.action.notification.CLICK, extras notification_title,
//   notification_content, extra_extra_custom_content: notification clicked;
// - com.baidu.android.pushservice.action.MESSAGE, extras message_string,
//   extra_extra_custom_content: message;
// - com.baidu.android.pushservice.action.RECEIVE, extras method (method_bind, method_unbind),
//   error_msg (int), content (bytes of {"request_id":..,"response_params":{"appid":..,
//   "user_id":..,"channel_id":..}}): bind and unbind results.
package com.baidu.frontia.api;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import java.util.List;

public abstract class FrontiaPushMessageReceiver extends BroadcastReceiver {

	/** Unbind result. */
	public abstract void a(Context context, int errorCode, String requestId);

	/** Bind result. */
	public abstract void a(Context context, int errorCode, String appid, String userId,
			String channelId, String requestId);

	/** A notification was clicked. */
	public abstract void a(Context context, String title, String description,
			String customContent);

	/** A message arrived. */
	public abstract void a(Context context, String message, String customContent);

	/** List tags result. */
	public abstract void a(Context context, int errorCode, List tags, String requestId);

	/** Set tags result. */
	public abstract void a(Context context, int errorCode, List successTags, List failTags,
			String requestId);

	/** Delete tags result. */
	public abstract void b(Context context, int errorCode, List successTags, List failTags,
			String requestId);

	@Override
	public final void onReceive(Context context, Intent intent) {
		String action = intent.getAction();
		if ("com.baidu.android.pushservice.action.notification.CLICK".equals(action)) {
			a(context, intent.getStringExtra("notification_title"),
					intent.getStringExtra("notification_content"),
					intent.getStringExtra("extra_extra_custom_content"));
		} else if ("com.baidu.android.pushservice.action.MESSAGE".equals(action)) {
			a(context, intent.getStringExtra("message_string"),
					intent.getStringExtra("extra_extra_custom_content"));
		} else if ("com.baidu.android.pushservice.action.RECEIVE".equals(action)) {
			String method = intent.getStringExtra("method");
			int errorCode = intent.getIntExtra("error_msg", 0);
			byte[] content = intent.getByteArrayExtra("content");
			JSONObject json = new JSONObject();
			try {
				if (content != null) {
					json = new JSONObject(new String(content, "UTF-8"));
				}
			} catch (Exception e) {
			}
			String requestId = json.optString("request_id");
			JSONObject params = json.optJSONObject("response_params");
			if (params == null) {
				params = new JSONObject();
			}
			if ("method_bind".equals(method)) {
				a(context, errorCode, params.optString("appid"), params.optString("user_id"),
						params.optString("channel_id"), requestId);
			} else if ("method_unbind".equals(method)) {
				a(context, errorCode, requestId);
			}
		}
	}
}
