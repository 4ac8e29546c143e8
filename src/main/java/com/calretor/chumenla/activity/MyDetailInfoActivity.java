/*
 * Personal center page showing the user's post, like, fan and score counts, with rows that open
 * the related lists. onCreate builds the views and binds one listener class per row, each
 * constructed with this activity, and then loads the "userinfo" preferences. onResume rereads the
 * stored user id each time. With id 0 it shows the not-logged-in view and its login button;
 * otherwise it shows the detail view and starts LoadUserInfoTask. updateScoreIcon picks the level
 * icon from the score in userInfo.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.UserCountInfo;

/**
 * ClassName: MyDetailInfoActivity
 * com.calretor.chumenla.activity
 * Description: 个人中心页面
 */
public class MyDetailInfoActivity extends BaseActivity{

	Context context;

	/**
	 * 0 means no user is logged in; it is refreshed from "UserID" on every onResume.
	 */
	int userId = 0;

	/** 顶部返回按钮 */
	private ImageView leftButton;

	/** 顶部标题 **/
	private TextView titleView;

	/** 已经登录布局 */
	private ScrollView detailScroll;

	/** 显示用户个人信息 **/
	UserCountInfo userInfo;

	/** 已发表 **/
	TextView topicCountView;
	/** 喜欢 **/
	TextView relationCountView;
	/** 喜欢单品 **/
	TextView likeCountView;
	/** 粉丝 **/
	TextView fansCountView;
	/** 点点 **/
	TextView jzTopicCountView;
	/** 点点喜欢 **/
	TextView jzLikeCountView;
	/** 我的积分等级的图标 **/
	private ImageView scoreIcon;
	/** 我的金币 */
	TextView goldView;
	/** 我的积分 */
	TextView scoreView;

	/** 穿搭-我的穿搭点击栏目 */
	private RelativeLayout topicLayout;
	/** 穿搭-我喜欢的穿搭点击栏目 */
	private RelativeLayout likeTopicLayout;
	/** 我的粉丝点击栏目 */
	private RelativeLayout fansLayout;
	/** 我的关注栏目 */
	private RelativeLayout attentionLayout;
	/** 点点-我的点点点击栏目 */
	private RelativeLayout jzTopicLayout;
	/** 点点-我喜欢的点点点击栏目 */
	private RelativeLayout jzLikeTopicLayout;
	/** 邀请码功能 */
	private RelativeLayout invitationCodeLayout;
	/** 兑换记录功能 */
	private RelativeLayout exchangeRecordLayout;

	/** 用户信息 */
	SharedPreferences prefs;

	/** 没有登录 */
	private ScrollView notLoginScroll;

	/** 确定登录按钮 */
	private LinearLayout confirmLayout;

	/******************************************** 初始化函数 *********************************************/

	private void initViews() {
		// An empty UserCountInfo exists from the start, so updateScoreIcon always has an object to
		// read.
		userInfo = new UserCountInfo();
		detailScroll = (ScrollView) findViewById(R.id.sv_myDetail);
		confirmLayout = (LinearLayout) findViewById(R.id.login_confirm);
		notLoginScroll = (ScrollView) findViewById(R.id.not_login);
		leftButton = (ImageView) findViewById(R.id.top_btn_left);
		titleView = (TextView) findViewById(R.id.top_title);

		leftButton.setImageResource(R.drawable.top_back);
		leftButton.setVisibility(View.VISIBLE);

		titleView.setText(getResources().getString(R.string.my));
		titleView.setVisibility(View.VISIBLE);
		topicLayout = (RelativeLayout) findViewById(R.id.rl_my_topic);
		likeTopicLayout = (RelativeLayout) findViewById(R.id.rl_like_topic);
		fansLayout = (RelativeLayout) findViewById(R.id.rl_my_fans);
		attentionLayout = (RelativeLayout) findViewById(R.id.rl_my_attention);
		jzTopicLayout = (RelativeLayout) findViewById(R.id.rl_my_jztopic);
		jzLikeTopicLayout = (RelativeLayout) findViewById(R.id.rl_like_jztopic);
		invitationCodeLayout = (RelativeLayout) findViewById(R.id.rl_invitation_code);
		exchangeRecordLayout = (RelativeLayout) findViewById(R.id.rl_exchange_record);

		topicCountView = (TextView) findViewById(R.id.tv_topiccount);
		relationCountView = (TextView) findViewById(R.id.tv_relationcount);
		likeCountView = (TextView) findViewById(R.id.tv_likecount);
		fansCountView = (TextView) findViewById(R.id.tv_fanscount);
		jzTopicCountView = (TextView) findViewById(R.id.tv_jztopiccount);
		jzLikeCountView = (TextView) findViewById(R.id.tv_jzlikecount);
		scoreIcon = (ImageView) findViewById(R.id.iv_score);
		goldView = (TextView) findViewById(R.id.tv_my_gold);
		scoreView = (TextView) findViewById(R.id.tv_my_score);
	}

	/**************************************** 绑定监听器***********************************************/

	private void bindListeners() {

		// Each row gets its own listener constructed with this activity; confirmLayout, on the
		// not-logged-in view, is wired to login.
		leftButton.setOnClickListener(new CloseClickListener2(
				MyDetailInfoActivity.this));

		topicLayout.setOnClickListener(new UserTopicListType0ClickListener(
				MyDetailInfoActivity.this));

		likeTopicLayout.setOnClickListener(new UserTopicListType1ClickListener(
				MyDetailInfoActivity.this));

		jzTopicLayout.setOnClickListener(new UserJZTopicListType0ClickListener(
				MyDetailInfoActivity.this));

		jzLikeTopicLayout
				.setOnClickListener(new UserJZTopicListType1ClickListener(
						MyDetailInfoActivity.this));

		// 我的关注
		attentionLayout.setOnClickListener(new UserAttentionType0ClickListener(
				MyDetailInfoActivity.this));

		//邀请码
		invitationCodeLayout.setOnClickListener(new InvitationCodeClickListener(MyDetailInfoActivity.this));
		//兑换记录
		exchangeRecordLayout.setOnClickListener(new ExchangeRecordClickListener(MyDetailInfoActivity.this));
		// 我的粉丝
		fansLayout.setOnClickListener(new UserAttentionType1ClickListener(
				MyDetailInfoActivity.this));

		confirmLayout.setOnClickListener(new LoginClickListener(
				MyDetailInfoActivity.this));
	}

	/******************************************************************************************************************/


	// 根据积分，来显示积分等级的图标
	final void updateScoreIcon() {
		// Score bands: up to 50 gives icon 1, 51–200 icon 2, 201–900 icon 3, 901–1000 icon 4, and
		// above 1000 icon 5. For example, 950 passes 900 and gets icon 4, and a negative score
		// gets icon 1.
		int score = userInfo.getScore();
		if (score <= 50)
			scoreIcon.setImageResource(R.drawable.user_score_1);
		else if (score <= 200)
			scoreIcon.setImageResource(R.drawable.user_score_2);
		else if (score <= 900)
			scoreIcon.setImageResource(R.drawable.user_score_3);
		else if (score <= 1000)
			scoreIcon.setImageResource(R.drawable.user_score_4);
		else
			scoreIcon.setImageResource(R.drawable.user_score_5);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.my_detail);
		context = this;

		initViews();
		bindListeners();

		// prefs is set here in onCreate, which always runs before onResume reads it.
		prefs = getSharedPreferences("userinfo", 0);

	}

	@Override
	protected void onResume() {
		super.onResume();

		// Reread on every resume, so logging in elsewhere and coming back switches the view
		// without recreating the activity.
		userId = prefs.getInt("UserID", 0);

		// 0 means not logged in: the login prompt is shown and no user data is loaded.
		if (userId == 0) {
			notLoginScroll.setVisibility(View.VISIBLE);
			detailScroll.setVisibility(View.GONE);
		} else {
			notLoginScroll.setVisibility(View.GONE);
			detailScroll.setVisibility(View.VISIBLE);
			// Counts are fetched again each time the page becomes visible while a user is logged
			// in.
			new LoadUserInfoTask(this).execute();
		}
	}
}
