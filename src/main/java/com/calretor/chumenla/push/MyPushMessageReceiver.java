/*
 * Handles callbacks from the push superclass. One callback saves registration ids in the pushInfo
 * preferences. Another turns a message's custom JSON into a screen to open. For a topic it hands
 * off to OpenTopicTask, which reads this receiver's context field and writes its topicInfo field,
 * so context has to be set before that task starts.
 */
package com.calretor.chumenla.push;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.calretor.chumenla.activity.PostActivity;
import com.calretor.chumenla.activity.WebViewActivity;
import com.calretor.chumenla.application.AppSettings;
import com.calretor.chumenla.data.ListState;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.JsonParser;

import java.util.List;

public class MyPushMessageReceiver extends FrontiaPushMessageReceiver {

	/**
	 * Written by OpenTopicTask on its worker thread, then read when it opens the detail screen.
	 */
	TopicListInfo topicInfo;
	Context context;

	@Override
	public void a(Context arg0, int arg1, String arg2) {
	}

	@Override
	public void a(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		// Ids are saved only for error code 0; any other code leaves previously stored values as
		// they were.
		if (errorCode == 0) {
			SharedPreferences sp = context.getSharedPreferences(PushUtils.SP_INFO_PUSH,
			Context.MODE_PRIVATE);
			SharedPreferences.Editor editor = sp.edit();
			editor.putString(PushUtils.SPK_APP_ID, appid);
			editor.putString(PushUtils.SPK_CHANNEL_ID, channelId);
			editor.putString(PushUtils.SPK_USER_ID, userId);
			editor.commit();
		}
	}

	@Override
	public void a(Context context, String title, String description,
			String customContent) {
		// Kept so OpenTopicTask can still start an activity once its fetch completes.
		this.context = context;
		Intent appIntent = new Intent();
		// NEW_TASK is needed because a receiver's context is not an activity and cannot start one
		// into an existing task.
		appIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
				| Intent.FLAG_ACTIVITY_NEW_TASK);
		ListState listState = JsonParser.parseItem(customContent);
		// The parsed page field selects the action, and the other fields serve as that branch's
		// parameters.
		int sordID = listState.getPage();
		// 1: 帖子详情, 4: 发帖, 0: 网页
		if (sordID == 1) {
			// User id falls back to 0 when none is stored; for example user 12 and total 57 run
			// the task with "12", "57", "2".
			int userID = context.getSharedPreferences("userinfo",
					Context.MODE_PRIVATE).getInt("UserID", 0);
			new OpenTopicTask(MyPushMessageReceiver.this)
					.execute(userID + "", listState.getTotal() + "",
							"2");
		} 
		else if(sordID == 4){
			appIntent.setClass(context, PostActivity.class);
			appIntent.putExtra("subject", listState.getCursor());
			appIntent.putExtra("classID", listState.getPageSize());
			if (!AppSettings.debugMode)
			appIntent.putExtra("sordID", sordID);
			context.startActivity(appIntent);
		}
		else if(sordID == 0){
			appIntent.setClass(context, WebViewActivity.class);
			appIntent.putExtra("subject", listState.getCursor());
			appIntent.putExtra("url", listState.getToken());
			if (!AppSettings.debugMode)
			appIntent.putExtra("sordID", sordID);
			context.startActivity(appIntent);
		}else{
			// Any other type relaunches the app's launcher activity by its explicit component
			// name.
			Intent intent = new Intent(Intent.ACTION_MAIN);
			intent.addCategory(Intent.CATEGORY_LAUNCHER);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
					| Intent.FLAG_ACTIVITY_NEW_TASK);

			intent.setComponent(new ComponentName("com.calretor.chumenla",
					"com.calretor.chumenla.activity.StartAppActivity"));
			context.startActivity(intent);
		}
	}

	@Override
	public void a(Context arg0, String arg1, String arg2) {
	}

	@Override
	public void a(Context arg0, int arg1, List arg2, String arg3) {
	}

	@Override
	public void a(Context arg0, int arg1, List arg2, List arg3, String arg4) {
	}

	@Override
	public void b(Context arg0, int arg1, List arg2, List arg3, String arg4) {
	}
}
