/*
 * The "my" tab page, showing the logged-in user's name, signature and avatar, plus rows for info,
 * notices, settings, feedback and inviting friends. onCreate prepares the image loader and avatar
 * options before building the views and binding one listener per row. On each onResume the page
 * sets the shared sliding menu's touch mode and calls showUserInfo, which loads the preferences
 * and fills or hides the profile block. It then starts LoadNotifyCountTask with the user id,
 * stored password and cityId as strings.
 */
package com.calretor.chumenla.activity;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calretor.chumenla.R;
import com.calretor.chumenla.data.AppStatus;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.ImageHelper;
import com.calretor.chumenla.view.RoundImageView;

/**
 * ClassName: MyInfoActivity
 * com.calretor.chumenla.activity
 * Description: 我的主页面
 */
public class MyInfoActivity extends BaseActivity {
	/**
	 * 顶部标题
	 **/
	private TextView titleView;
	/**
	 * 用户信息布局
	 */
	private RelativeLayout userInfoLayout;
	/**
	 * 我的信息栏目
	 **/
	private RelativeLayout myInfoLayout;
	/**
	 * 我的通知栏目
	 **/
	private RelativeLayout notificationLayout;
	/**
	 * 设置栏目
	 **/
	private RelativeLayout settingLayout;
	/**
	 * 意见反馈栏目
	 **/
	private RelativeLayout adviceLayout;
	/**
	 * 邀请朋友栏目
	 **/
	private RelativeLayout friendsLayout;

	/**
	 * 头像
	 **/
	private RoundImageView avatar;
	/**
	 * 昵称
	 **/
	private TextView nameView;
	/**
	 * 签名
	 **/
	private TextView signatureView;

	/**
	 * 提醒图标
	 * **/
	ImageView notificationTips;

	/**
	 * 用户信息
	 */
	private SharedPreferences prefs;
	/**
	 * 用户id
	 **/
	private int userId = 0;

	/**
	 * 加载图片类
	 **/
	private ImageLoader imageLoader;
	/**
	 * 显示选项
	 **/
	private DisplayImageOptions displayOptions;
	/**
	 * 签到和积分信息
	 **/
	AppStatus userProfile;
	/**城市Id**/
	private int cityId;

	/******************************************** 初始化函数 ********************************************/

	private void initViews() {
		// cityId is taken from CommonUtils.getVersionCode and later sent as the third argument to
		// LoadNotifyCountTask.
		cityId=CommonUtils.getVersionCode(MyInfoActivity.this);
		titleView = (TextView) findViewById(R.id.top_title);

		titleView.setText(getResources().getString(R.string.tab_my));
		
		userInfoLayout = (RelativeLayout) findViewById(R.id.rl_user_info);
		myInfoLayout = (RelativeLayout) findViewById(R.id.rl_myinfo);
		notificationLayout = (RelativeLayout) findViewById(R.id.rl_notification);
		settingLayout = (RelativeLayout) findViewById(R.id.rl_setting);
		adviceLayout = (RelativeLayout) findViewById(R.id.rl_advice);
		friendsLayout = (RelativeLayout) findViewById(R.id.rl_friends);
		avatar = (RoundImageView) findViewById(R.id.user_info_head_avatar);
		nameView = (TextView) findViewById(R.id.user_info_name);
		signatureView = (TextView) findViewById(R.id.user_info_signature);
		notificationTips = (ImageView) findViewById(R.id.iv_notification_tips);
	}

	/******************************************************************************************************************/

	private void showUserInfo() {
		// prefs is assigned here, so onResume must call this method before it reads the password.
		prefs = getSharedPreferences("userinfo", 0);
		// 真实用户信息
		userId = prefs.getInt("UserID", 0);

		// With no stored user the profile block is hidden; otherwise name, signature and avatar
		// URL come from stored values that default to empty strings.
		if (userId == 0)
			userInfoLayout.setVisibility(View.GONE);
		else {
			nameView.setText(prefs.getString("NickName", ""));
			signatureView.setText(prefs.getString("Sign", ""));
			String faceUrl = prefs.getString("Face", "");
			imageLoader.displayImage(faceUrl, avatar, displayOptions);
			userInfoLayout.setVisibility(View.VISIBLE);
		}
	}

	/******************************************************************************************************************/

	private void bindListeners() {
		// 编辑个人信息
		userInfoLayout.setOnClickListener(new EditUserinfoClickListener(
				MyInfoActivity.this));
		// 显示个人信息
		myInfoLayout.setOnClickListener(new MyDetailInfoClickListener(
				MyInfoActivity.this));
		// 我的通知
		notificationLayout
				.setOnClickListener(new MyNotificationClickListener(
						MyInfoActivity.this));
		// 设置
		settingLayout.setOnClickListener(new SettingClickListener(
				MyInfoActivity.this));
		// 邀请朋友
		friendsLayout.setOnClickListener(new ShareClickListener2(
				MyInfoActivity.this));
		// 意见反馈
		adviceLayout.setOnClickListener(new AdviceClickListener(
				MyInfoActivity.this));
	}

	/******************************************************************************************************************/

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_main);

		// The loader and options are set up before any resume, because showUserInfo uses them to
		// show the avatar.
		imageLoader = ImageLoader.getInstance();
		displayOptions = ImageHelper.buildUserHeadOptions();

		initViews();
		bindListeners();
	}

	@Override
	protected void onResume() {
		// Relies on MainTabActivity having already created its static slidingMenu; its touch mode
		// is set to 2 on every resume.
		super.onResume();
		//设置滑动的模式
		MainTabActivity.slidingMenu.setTouchModeAbove(2);
		
		showUserInfo();
		// Arguments are passed as strings: user 42 with cityId 3 gives {"42", password, "3"}, and
		// with no user "0" is sent.
		String password = prefs.getString("UserPw", "");
		//加载通知数量
		new LoadNotifyCountTask(this).execute(new String[]{userId+"",password,cityId+""});
	}

}
