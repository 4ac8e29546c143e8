/*
 * Shows and edits the user's push notification switches and the push time range. onCreate loads
 * the user id and password from the "userinfo" preferences, binds the views, and attaches one
 * click handler class per switch and one for the time row. It then paints the switches from the
 * values cached in those preferences and starts LoadPushSettingsTask with this activity.
 * setTimeRange stores a new range and hands it to SavePushSettingsTask, and loadUserInfo re-reads
 * the credentials and loads again.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.StatsInfo;
import com.calretor.chumenla.view.wheel.WheelPicker;

/**
 *推送设置
 */
public class PushSettingActivity extends BaseActivity {
	/**
	 * Each switch holds 1 for on; refreshSettings draws any other value as off.
	 */
	int topicLikeSetting;
	int topicReplySetting;
	int newFanSetting;
	int privateLetterSetting;
	int goldNoticeSetting;
	/**
	 * Hours of the push window, shown as whole hours; they default to 9 and 21 when nothing is
	 * stored.
	 */
	int timeBegin;
	int timeEnd;

	String userPassword;
	Context context;

	StatsInfo pushData;

	private ImageView topicLikedIcon;
	private ImageView topicRepliedIcon;
	private ImageView newFanIcon;
	private ImageView privateLetterIcon;
	private ImageView goldNoticeIcon;
	private TextView titleText;
	private TextView pushTimeText;
	private RelativeLayout pushTimeLayout;
	private ImageView backButton;

	SharedPreferences userPrefs;
	
	int userId = 0;

	private void initViews() {
		titleText = (TextView) findViewById(R.id.top_title);
		titleText.setText(this.getResources().getString(R.string.push_setting));
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setImageResource(R.drawable.top_back);
		backButton.setVisibility(View.VISIBLE);

		topicLikedIcon = (ImageView) findViewById(R.id.iv_topic_liked);
		topicRepliedIcon = (ImageView) findViewById(R.id.iv_topic_replied);
		newFanIcon = (ImageView) findViewById(R.id.iv_new_fan);
		privateLetterIcon = (ImageView) findViewById(R.id.iv_private_letter);
		goldNoticeIcon = (ImageView) findViewById(R.id.iv_gold_notice);
		pushTimeLayout = (RelativeLayout) findViewById(R.id.rl_push_time);
		pushTimeText = (TextView) findViewById(R.id.tv_push_time);
	}

	/**
	 * 根据保存的值刷新推送设置
	 */
	final void refreshSettings() {
		// Every value comes from userPrefs, not from the fields, so the stored preference wins
		// over any field change not yet written. The views must already be bound by initViews.
		topicLikeSetting = userPrefs.getInt("topic_like", 1);
		topicReplySetting = userPrefs.getInt("topic_reply", 1);
		newFanSetting = userPrefs.getInt("new_fan", 1);
		privateLetterSetting = userPrefs.getInt("private_letter", 1);
		goldNoticeSetting = userPrefs.getInt("gold_notice", 1);
		timeBegin = userPrefs.getInt("time_begin", 9);
		timeEnd = userPrefs.getInt("time_end", 21);

		if (topicLikeSetting == 1) {
			topicLikedIcon.setImageResource(R.drawable.push_turn_on);
		} else {
			topicLikedIcon.setImageResource(R.drawable.push_turn_off);
		}
		if (topicReplySetting == 1) {
			topicRepliedIcon.setImageResource(R.drawable.push_turn_on);
		} else {
			topicRepliedIcon.setImageResource(R.drawable.push_turn_off);
		}
		if (newFanSetting == 1) {
			newFanIcon.setImageResource(R.drawable.push_turn_on);
		} else {
			newFanIcon.setImageResource(R.drawable.push_turn_off);
		}
		if (privateLetterSetting == 1) {
			privateLetterIcon.setImageResource(R.drawable.push_turn_on);
		} else {
			privateLetterIcon.setImageResource(R.drawable.push_turn_off);
		}
		if (goldNoticeSetting == 1) {
			goldNoticeIcon.setImageResource(R.drawable.push_turn_on);
		} else {
			goldNoticeIcon.setImageResource(R.drawable.push_turn_off);
		}
		// With the defaults 9 and 21 this shows "9:00-21:00"; hours are not zero-padded, so 8
		// gives "8:00".
		pushTimeText.setText(timeBegin + ":00-" + timeEnd + ":00");
	}

	/**
	 * One listener class per switch, each given this activity; the toggling itself is done in
	 * those classes.
	 */
	private void setListeners() {
		backButton.setOnClickListener(new PushSettingBackClick(this));
		topicLikedIcon.setOnClickListener(new PushLikeToggleClick(this));
		topicRepliedIcon.setOnClickListener(new PushReplyToggleClick(this));
		newFanIcon.setOnClickListener(new PushFanToggleClick(this));
		privateLetterIcon.setOnClickListener(new PushLetterToggleClick(this));
		goldNoticeIcon.setOnClickListener(new PushGoldToggleClick(this));
		pushTimeLayout.setOnClickListener(new PushTimeClick(this));

	}

	WheelPicker wheelPicker;

	/**
	 * 设置时间段
	 */
	public void setTimeRange(int timeBegin, int timeEnd) {
		// Only the fields change here; pushTimeText is not redrawn in this method.
		this.timeBegin = timeBegin;
		this.timeEnd = timeEnd;

		// The arguments go as strings: the constant "6" first, then the two hours. So
		// setTimeRange(8, 22) passes "6", "8", "22".
		new SavePushSettingsTask(this).execute("6", this.timeBegin + "", this.timeEnd + "");
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.push_setting);
		this.context = this;

		userPrefs = getSharedPreferences("userinfo",
				Context.MODE_PRIVATE);
		userId = userPrefs.getInt("UserID", 0);
		this.userPassword = userPrefs.getString("UserPw", "");
		
		// Order matters: refreshSettings paints icons that initViews finds and reads userPrefs set
		// just above. The cached values show first while LoadPushSettingsTask runs.
		initViews();
		setListeners();
		refreshSettings();
		new LoadPushSettingsTask(this).execute();

	}

	@Override
	public void loadUserInfo() {
		// The credentials are re-read after the base class runs, so the reload below uses the
		// newly stored user.
		super.loadUserInfo();
		this.userId = userPrefs.getInt("UserID", 0);
		this.userPassword = userPrefs.getString("UserPw", "");

		new LoadPushSettingsTask(this).execute();
	}

}
