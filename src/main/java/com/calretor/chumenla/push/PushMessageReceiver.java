/*
 * Receives push broadcasts and branches on the action string. A RECEIVE broadcast carries a JSON
 * registration response whose ids are saved to the pushInfo preferences. A notification CLICK
 * carries custom JSON that picks the screen to open. For a topic, OpenPushTopicTask fetches
 * details in the background, reading this receiver's context field and writing its topicInfo
 * field.
 */
package com.calretor.chumenla.push;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.calretor.chumenla.activity.MainTabActivity;
import com.calretor.chumenla.activity.PostActivity;
import com.calretor.chumenla.activity.WebViewActivity;
import com.calretor.chumenla.application.AppSettings;
import com.calretor.chumenla.data.ListState;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收百度推送的广播消息
 */
public class PushMessageReceiver extends BroadcastReceiver {

	Context context;
	TopicListInfo topicInfo;
	/** TAG to be used for logging */
	public static final String TAG = PushMessageReceiver.class.getSimpleName();
	String title = "";
	String content = "";
	String customContent = "";
	String pendingTitle = "";
	String pendingContent = "";
	String pendingCustom = "";
	String pendingExtra = "";
	String pendingId = "";

	public PushMessageReceiver() {
	}

	@Override
	public void onReceive(final Context context, Intent intent) {
		// Set first so OpenPushTopicTask can use it after this method returns.
		this.context = context;
	if (intent.getAction().equals("com.baidu.android.pushservice.action.RECEIVE")) {
			// A missing "error_msg" extra defaults to 0 and counts as success.
			int errorCode = intent.getIntExtra("error_msg", 0);
			// The content bytes are decoded with the platform default charset.
			String responseString = new String(
					intent.getByteArrayExtra("content"));
			if (errorCode == 0) {
				// 绑定成功,把userID、appid和channel_id保存文件
				SharedPreferences sp = context.getSharedPreferences(
						PushUtils.SP_INFO_PUSH, Context.MODE_PRIVATE);
				try {
					// The ids are expected under "response_params"; malformed JSON or a missing
					// key throws JSONException, which is swallowed, and then nothing is saved.
					JSONObject jsonContent = new JSONObject(responseString);
					JSONObject params = jsonContent
							.getJSONObject("response_params");
					String appid = params.getString("appid");
					String channelid = params.getString("channel_id");
					String userId = params.getString("user_id");
					SharedPreferences.Editor editor = sp.edit();
					editor.putString(PushUtils.SPK_APP_ID, appid);
					editor.putString(PushUtils.SPK_CHANNEL_ID, channelid);
					editor.putString(PushUtils.SPK_USER_ID, userId);
					editor.commit();
				} catch (JSONException e) {
				}
			}
		} else if (intent.getAction().equals(
				"com.baidu.android.pushservice.action.notification.CLICK")) {
			title = intent.getStringExtra("notification_title");
			content = intent.getStringExtra("notification_content");
			// This custom JSON is parsed into a ListState whose page field chooses the action
			// below.
			customContent = intent.getStringExtra("extra_extra_custom_content");

			Intent appIntent = new Intent();
			appIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent pending = PendingIntent.getActivity(context
					.getApplicationContext(), 0, intent,
					PendingIntent.FLAG_CANCEL_CURRENT);
			
			ListState listState = JsonParser.parseItem(customContent);
			int sordID = listState.getPage();
			// 1: 帖子详情, 4: 发帖, 0: 网页
			if (sordID == 1) {
				// Sends "0" when no user id is stored; the topic id comes from the state's total
				// field, and the last argument is always "2".
				int userID = context.getSharedPreferences("userinfo",
						Context.MODE_PRIVATE).getInt("UserID", 0);
				new OpenPushTopicTask(PushMessageReceiver.this)
						.execute(userID + "", listState.getTotal() + "",
								"2");
			} else if (sordID == 4) {
				// The post screen takes its subject from the cursor field and its class id from
				// the page size field.
				appIntent.setClass(context, PostActivity.class);
				appIntent.putExtra("subject", listState.getCursor());
				appIntent.putExtra("classID", listState.getPageSize());
				// The sordID extra is attached only when debug mode is off.
				if (!AppSettings.debugMode)
					appIntent.putExtra("sordID", sordID);
				context.startActivity(appIntent);
			} else if (sordID == 0) {
				// The web screen takes its subject from the cursor field and its URL from the
				// token field.
				appIntent.setClass(context, WebViewActivity.class);
				appIntent.putExtra("subject", listState.getCursor());
				appIntent.putExtra("url", listState.getToken());
				if (!AppSettings.debugMode)
					appIntent.putExtra("sordID", sordID);
				context.startActivity(appIntent);
			} else {
				// Unrecognised types fall back to the main tab screen.
				appIntent.setClass(context, MainTabActivity.class);
				context.startActivity(appIntent);
			}
		}
	}

}
