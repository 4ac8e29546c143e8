/*
 * Runs the share and invite screen: it builds share text, summary and link from intent extras and
 * the stored invitation code, then leaves each target (WeChat, WeChat moments, Weibo, QQ zone,
 * mail and invitation pages) to its own listener object. onCreate must call prepareShareContent
 * before initViews, because prepareShareContent sets shareType and initViews chooses its labels
 * from it. The platform API objects are created in onCreate as well and kept in fields for the
 * listeners. Weibo share responses come back through a(...), which records a success with
 * ShareRecordTask, shows a toast on cancel or failure, and finishes the activity in every case.
 */
package com.calretor.chumenla.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.UserInfo2;
import com.calretor.chumenla.util.CommonUtils;
import com.sina.weibo.sdk.a.a_2;
import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;

import java.io.ByteArrayOutputStream;

public class ShareActivity extends BaseActivity implements
		com.sina.weibo.sdk.api.a.h {

	private TextView titleView;

	private TextView weixinText;

	private TextView weixinFriendsText;

	private TextView sinaText;

	private ImageView backButton;

	private RelativeLayout mailListLayout;

	private RelativeLayout weixinLayout;

	private RelativeLayout weixinFriendsLayout;

	private RelativeLayout sinaLayout;

	private RelativeLayout qzoneLayout;

	private RelativeLayout settingInvitationLayout;

	private RelativeLayout friendInvitationLayout;

	private RelativeLayout inviteFriendsLayout;

	String shareTitle = "";

	String shareSummary = "";

	String shareContent = "";

	String imgUrl = "";

	String shareUrl = "";

	private String nickName = "";

	String defaultText = ""; // default share text

	String invitationSuffix = "";

	Context context;

	int shareType;

	private int topicId;

	private int shareUserId;

	private String subject;

	String extraText = null;

	String extraSummary = null;

	SharedPreferences prefs;

	int userId, flag;

	/**
	 * Set in onCreate, so getInstance returns null until a ShareActivity has been created, and
	 * afterwards the most recently created one.
	 */
	private static ShareActivity instance;

	public static ShareActivity getInstance() {
		return instance;
	}

	/**
	 * Appends the current time in milliseconds with no separator; for example "a?v=" followed by
	 * 12345 gives "a?v=12345". A null url yields only the number.
	 */
	String appendTimestamp(String url) {
		if (url == null) {
			return String.valueOf(System.currentTimeMillis());
		}
		return url + System.currentTimeMillis();
	}

	UserInfo2 shareInfo;

	String accessToken;

	String openId;

	com.tencent.tauth.c tencentApi;

	com.tencent.mm.sdk.openapi.e wxApi;

	private com.sina.weibo.sdk.a.b weiboAuth;
	com.sina.weibo.sdk.a.a.a ssoHandler;

	com.sina.weibo.sdk.api.a.i weiboApi = null;

	Bitmap shareImage = null;

	a_2 weiboHandler;

	int unusedCount;

	String userPw;

	/**
	 * Encodes as PNG, which is lossless, so the quality value 100 has no effect. The bitmap is
	 * recycled only after compress has read it; once recycle is true the caller must not draw or
	 * reuse it.
	 */
	byte[] compressBitmap(Bitmap bmp, boolean recycle) {
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		bmp.compress(Bitmap.CompressFormat.PNG, 100, output);
		if (recycle) {
			bmp.recycle();
		}

		byte[] result = output.toByteArray();
		try {
			output.close();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}

	private void initViews() {
		titleView = (TextView) findViewById(R.id.top_title);
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		titleView.setText(getResources().getString(R.string.share));
		backButton.setVisibility(View.VISIBLE);
		settingInvitationLayout = (RelativeLayout) findViewById(R.id.rl_setting_invitation_code);
		friendInvitationLayout = (RelativeLayout) findViewById(R.id.rl_friend_invitation_code);
		inviteFriendsLayout = (RelativeLayout) findViewById(R.id.rl_my_invite_friends);

		mailListLayout = (RelativeLayout) findViewById(R.id.rl_mail_list);
		weixinLayout = (RelativeLayout) findViewById(R.id.rl_share_weixin);
		weixinFriendsLayout = (RelativeLayout) findViewById(R.id.rl_share_weixin_friends);
		sinaLayout = (RelativeLayout) findViewById(R.id.rl_share_sina);
		qzoneLayout = (RelativeLayout) findViewById(R.id.rl_share_QZone);

		weixinText = (TextView) findViewById(R.id.tv_share_weixin);
		weixinFriendsText = (TextView) findViewById(R.id.tv_share_weixin_friends);
		sinaText = (TextView) findViewById(R.id.tv_share_sina);
		// Type 0 is the invite mode and gets its own title and labels; every other type keeps the
		// share title set above and uses the share labels.
		if (shareType == 0) {
			titleView.setText(getResources().getString(R.string.Invite_friends));

			weixinText.setText(getResources().getString(R.string.weixin_friend));
			weixinFriendsText.setText(getResources().getString(
					R.string.weixin_friends));
			sinaText.setText(getResources().getString(R.string.weibo_friend));
		} else {
			weixinText.setText(getResources().getString(
					R.string.share_weixin_friend));
			weixinFriendsText.setText(getResources().getString(
					R.string.share_weixin_friends));
			sinaText.setText(getResources().getString(R.string.share_weibo_friend));
		}

	}

	/**
	 * Reads the extras and preferences, then picks text by shareType: 1, 2 and 4 link to the topic
	 * page, 3 links to the poster page, and any other value uses the default text and the site
	 * root. It runs in onCreate and again on an OK result for request 101, overwriting the fields
	 * each time. invitationSuffix is assigned only when a code is stored, so a later call keeps a
	 * suffix set by an earlier one.
	 */
	final void prepareShareContent() {
		shareTitle = getResources().getString(R.string.share);
		Intent intent = getIntent();
		shareType = intent.getIntExtra("shareType", 0);
		topicId = intent.getIntExtra("topicID", 0);
		shareUserId = intent.getIntExtra("userID", 0);
		imgUrl = intent.getStringExtra("imgUrl");
		nickName = intent.getStringExtra("nickName");
		subject = intent.getStringExtra("subject");
		prefs = getSharedPreferences("userinfo", 0);
		String invitationCode = prefs.getString("InvitationCode", "");
		// A blank or whitespace-only code leaves the suffix empty, so no invitation text is added
		// to the content.
		if (!invitationCode.trim().equals("")) {
			invitationSuffix = " 我的邀请码是：" + invitationCode;
		}
		userId = prefs.getInt("UserID", 0);
		userPw = prefs.getString("UserPw", "");

		// The image download starts only for a non-null, non-empty URL; until it finishes
		// buildImageObject falls back to the logo.
		if (imgUrl != null && !"".equals(imgUrl)) {
			new LoadShareImageTask(this).execute(imgUrl);
		}
		if (shareType == 1) {
			// The wording depends on whether the topic's author is the logged-in user; both
			// branches share the same topic link.
			if (shareUserId == userId) {
				shareContent = "快来围观我发的千色色吧:-),在这里哦." + invitationSuffix;
				shareSummary = "快来围观我发的千色色吧:-),在这里哦:";
				shareUrl = "http://share.example/h/topic.html?id=" + topicId;
			} else {
				shareContent = "我喜欢 " + nickName + " 的千色色,眼光不错吧:-),在这里哦."
						+ invitationSuffix;
				shareSummary = "我喜欢 " + nickName + " 的千色色,眼光不错吧:-),在这里哦:";
				shareUrl = "http://share.example/h/topic.html?id=" + topicId;
			}
		} else if (shareType == 4) {
			shareContent = subject + invitationSuffix;
			shareSummary = subject;
			shareUrl = "http://share.example/h/topic.html?id=" + topicId;
		} else if (shareType == 2) {
			shareContent = "快来参加 " + subject + " 活动,奖品好诱人^-^."
					+ invitationSuffix;
			shareSummary = "快来参加 " + subject + " 活动,奖品好诱人^-^:";
			shareUrl = "http://share.example/h/topic.html?id=" + topicId;
		} else if (shareType == 3) {
			// Type 3 replaces shareTitle with the "title" extra; if that extra is missing, string
			// concatenation puts the text "null" into the content.
			shareTitle = intent.getStringExtra("title");
			shareContent = "真心不错的宝贝," + shareTitle + ",^-^." + invitationSuffix;
			shareSummary = "真心不错的宝贝," + shareTitle + ",^-^:";
			shareUrl = "http://share.example/h/poster.html?id=" + topicId;
		} else {
			// defaultText starts empty, so the first call fills in the fixed text and later calls
			// reuse it.
			if (defaultText.trim().equals("")) {
				defaultText = "美途让你变美丽!今天就下载吧.";
			}
			shareContent = defaultText + invitationSuffix;
			shareSummary = defaultText;
			shareUrl = "http://share.example/";
		}
	}

	private void bindListeners() {
		backButton.setOnClickListener(new ShareBackClickListener(this));
		mailListLayout.setOnClickListener(new ShareMailClickListener(
				this));
		weixinLayout.setOnClickListener(new ShareWechatFriendClickListener(
				this));
		weixinFriendsLayout
				.setOnClickListener(new ShareWechatMomentsClickListener(this));
		sinaLayout.setOnClickListener(new ShareLoadClickListener(this));
		qzoneLayout.setOnClickListener(new ShareQqZoneClickListener(this));

		friendInvitationLayout
				.setOnClickListener(new InvitationCodeClickListener2(this));
		settingInvitationLayout
				.setOnClickListener(new InvitationCodeResultClickListener(this));
		inviteFriendsLayout.setOnClickListener(new UserAttentionClickListener(
				this));
	}

	final TextObject buildTextObject() {
		TextObject textObject = new TextObject();
		textObject.g = shareSummary + " " + shareUrl + invitationSuffix
				+ " (来自 @美途app 分享)";
		return textObject;
	}

	final ImageObject buildImageObject() {
		ImageObject imageObject = new ImageObject();
		// Falls back to the bundled logo when no image has been loaded. The decoded logo is kept
		// in shareImage, so it is decoded once and then recycled in onDestroy.
		if (shareImage == null) {
			shareImage = BitmapFactory.decodeResource(getResources(),
					R.drawable.logo_300);
		}
		imageObject.a(shareImage);
		return imageObject;
	}

	@Override
	public void a(com.sina.weibo.sdk.api.a.e baseResponse) {
		// Code 0 records the share, 1 shows a cancel toast and 2 shows a failure toast with the
		// message in c; every code, including unknown ones, then closes the screen.
		switch (baseResponse.b) {
		case 0:
			new ShareRecordTask(this).execute();
			break;
		case 1:
			CommonUtils.showToastText((Context) this, "取消分享");
			break;
		case 2:
			CommonUtils.showToastText((Context) this, "分享失败: " + baseResponse.c);
			break;
		default:
			break;
		}
		finish();
	}

	@Override
	public void loadUserInfo() {
		super.loadUserInfo();
		userId = prefs.getInt("UserID", 0);
	}

	/**
	 * Starts the record task and finishes at once without waiting for it.
	 */
	public void submitAndFinish() {
		new ShareRecordTask(this).execute();
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request 101 rebuilds the share content. Other non-zero codes with data go to the Weibo
		// SSO handler when it exists.
		if (requestCode == 101) {
			if (Activity.RESULT_OK == resultCode) {
				prepareShareContent();
			}
		} else {
			// SSO 授权回调
			if (requestCode != 0 && Activity.RESULT_OK == resultCode) {
				if (data != null) {
					if (ssoHandler != null) {
						ssoHandler.a(requestCode, resultCode, data);
					}
				}
			}
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.share);
		context = this;
		instance = this;

		prepareShareContent();

		tencentApi = com.tencent.tauth.c.a("YOUR_QQ_APP_ID", this);

		wxApi = com.tencent.mm.sdk.openapi.n.a(this, "YOUR_WECHAT_APP_ID", false);
		wxApi.a("YOUR_WECHAT_APP_ID");
		weiboAuth = new com.sina.weibo.sdk.a.b(this, "YOUR_WEIBO_APP_KEY",
				"https://api.weibo.com/oauth2/default.html",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		ssoHandler = new com.sina.weibo.sdk.a.a.a(this, weiboAuth);

		weiboApi = com.sina.weibo.sdk.api.a.r.a(this, "YOUR_WEIBO_APP_KEY");
		// On recreation the Weibo API is handed the starting intent with this activity as handler;
		// onNewIntent does the same for intents that reach a running instance.
		if (savedInstanceState != null) {
			weiboApi.a(getIntent(), this);
		}

		initViews();
		bindListeners();
		showGuide(R.drawable.view_invite_guide);
		new LoadInviteGuideTask(this).execute();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Recycles whichever bitmap is held, whether downloaded or the fallback logo.
		if (shareImage != null) {
			shareImage.recycle();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		weiboApi.a(intent, this);
	}
}
