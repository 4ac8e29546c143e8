// Stand-in for the Baidu push SDK's manager PushManager (com.baidu.android.pushservice), with the
// one member the app calls. startWork answers as the push service does once the app is bound: the
// bind broadcast (com.baidu.android.pushservice.action.RECEIVE, method method_bind) to the app's
// receiver, with an app id made from the API key and user and channel ids made once a process.
package com.baidu.android.pushservice;

import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.Random;

public class PushManager {

	private static final Random random = new Random();
	private static String userId, channelId;

	/** Starts the push work for the API key (the only login type the stand-in knows). */
	public static void startWork(Context context, int loginType, String apiKey) {
		if (userId == null) {
			userId = String.valueOf(random.nextLong() & Long.MAX_VALUE);
			channelId = String.valueOf(random.nextLong() & Long.MAX_VALUE);
		}
		JSONObject content = new JSONObject();
		JSONObject params = new JSONObject();
		try {
			params.put("appid", String.valueOf(apiKey.hashCode() & Integer.MAX_VALUE));
			params.put("user_id", userId);
			params.put("channel_id", channelId);
			content.put("request_id", String.valueOf(random.nextInt(Integer.MAX_VALUE)));
			content.put("response_params", params);
		} catch (Exception e) {
		}
		Intent bind = new Intent("com.baidu.android.pushservice.action.RECEIVE");
		bind.setPackage(context.getPackageName());
		bind.putExtra("method", "method_bind");
		bind.putExtra("error_msg", 0);
		bind.putExtra("content", content.toString().getBytes(StandardCharsets.UTF_8));
		context.sendBroadcast(bind);
	}
}
