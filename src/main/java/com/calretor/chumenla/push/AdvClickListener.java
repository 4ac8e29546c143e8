/*
 * On a click, sortOrder picks the target. 1 fetches and opens a topic through OpenTopicTask, 4
 * opens PostActivity with the ad's name and class ID, and 0 opens WebViewActivity on the ad's URL.
 */
package com.calretor.chumenla.push;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.activity.PostActivity;
import com.calretor.chumenla.activity.WebViewActivity;
import com.calretor.chumenla.data.ForumInfo;

/**
 * 首页广告的点击：像推送通知的点击一样打开广告所指的内容（0: 网页, 1: 帖子详情, 4: 发帖）；
 * 其他类别在广告里没有目标，不打开。
 */
public class AdvClickListener implements View.OnClickListener {

	final Activity activity;
	private final ForumInfo adv;

	public AdvClickListener(Activity activity, ForumInfo adv) {
		this.activity = activity;
		this.adv = adv;
	}

	public void onClick(View v) {
		// ForumInfo的count是ItemID，sortOrder是SortID，page是ClassID
		int sordID = adv.getSortOrder();
		if (sordID == 1) {
			// A user who never saved a UserID is sent as 0.
			int userID = activity.getSharedPreferences("userinfo",
					Context.MODE_PRIVATE).getInt("UserID", 0);
			// The receiver serves only to give OpenTopicTask a context. The activity is set as
			// that context before the task starts.
			MyPushMessageReceiver receiver = new MyPushMessageReceiver();
			receiver.context = activity;
			// All three arguments are strings: the user ID, the ad's count and a fixed "2". For
			// example, user 15 and count 300 give "15", "300", "2".
			new OpenTopicTask(receiver).execute(userID + "", adv.getCount() + "", "2");
		} else if (sordID == 4) {
			Intent appIntent = new Intent(activity, PostActivity.class);
			appIntent.putExtra("subject", adv.getName());
			appIntent.putExtra("classID", adv.getPage());
			activity.startActivity(appIntent);
		} else if (sordID == 0) {
			Intent appIntent = new Intent(activity, WebViewActivity.class);
			appIntent.putExtra("subject", adv.getName());
			appIntent.putExtra("url", adv.getUrl());
			activity.startActivity(appIntent);
		}
	}
}
