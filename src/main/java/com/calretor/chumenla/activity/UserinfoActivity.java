/*
 * Shows another user's profile: basic data, a score icon, and a waterfall list of that user's
 * topics, with buttons to follow, send a message and open related lists. onCreate builds the views
 * and reads the viewed user's id from the "personid" extra. It reads the signed-in id and password
 * from the "userinfo" preferences, then starts LoadUserInfoTask2. refreshUserInfo and
 * updateScoreIcon read userInfo, so they need it filled first. DelegatingListAdapter draws the
 * list by calling back into createView and bindView for each TopicListInfo, and bindView records
 * the last bound position, which onResume uses to pick the topic to refresh.
 */
package com.calretor.chumenla.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.AdapterCallback;
import com.calretor.chumenla.adapter.DelegatingListAdapter;
import com.calretor.chumenla.application.AppSettings;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.data.UserInfo2;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.ImageHelper;
import com.calretor.chumenla.view.LoadStateView;
import com.calretor.chumenla.view.pulltorefresh.Mode;
import com.calretor.chumenla.view.pulltorefresh.PullToRefreshScrollView;
import com.calretor.chumenla.view.xlist.PinterestView;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class UserinfoActivity extends BaseActivity implements View.OnClickListener,AdapterCallback<TopicListInfo>{
	TextView titleView;
	
	private ImageView leftButton;
	ImageView backgroundImage;
	ImageView rightButton;

	ScrollView scrollView;
	private LinearLayout lineLayout;
	ImageLoader imageLoader = ImageLoader.getInstance();
	DisplayImageOptions avatarOptions,backgroundOptions;
	private DisplayImageOptions imageOptions;
	
	Dialog dialog;
	int pageIndex = 0;
	
	TopicListInfo topicInfo;
	UserInfo2 userInfo = null;
	Context context;
	
	/**
	 * userId is the signed-in account read from preferences, with 0 treated by the login branches
	 * as nobody signed in; personId is the profile being shown.
	 */
	int userId=0,personId;
	int userType;
	String password = "";
	String topicType;
	int scrollState;
	/**
	 * currentPosition holds the position most recently passed to bindView; onResume refreshes the
	 * topic at that index.
	 */
	int likeCount = 0,currentPosition = 0;
	
	List items =null;
	TextView scrollTopButton;//回到顶部
	
	private SharedPreferences preferences;
	/**
	 * Size of the fixed thread pool created in onCreate.
	 */
	private static int threadPoolSize = 4;
	ExecutorService executor;
	Handler handler;

	LoadStateView loadStateView;//加载状态View
	LinearLayout typeLayout,planLayout;

	private TextView birthdayView,provinceView, cityView,heightView,weightView,measurementsView;
	TextView nameView,fansCountView,attentionCountView,attentionView,signView;
	private ImageView scoreImage;
	ImageView avatarView;
	
	TextView jzTopicCountView,wardrobeCountView,planCountView,userAttentionView;
	
	/**
	 * Request code that routes the login screen's result back to the matching branch in
	 * onActivityResult.
	 */
	private final int REQUEST_LOGIN = 101;
	TextView jzTopicView;
	LinearLayout fansLayout,attentionLayout,jzTopicLayout,wardrobeLayout,personDataLayout;
	
	//下拉刷新布局对象
	PullToRefreshScrollView refreshScrollView;
	PinterestView waterfallView;
	protected DelegatingListAdapter adapter;
	
	/**
	 * Maps a birth month and day to a zodiac sign name. days holds each month's cutoff day: a day
	 * before the cutoff takes the entry at month-1, otherwise the entry at month. The table has 13
	 * names with the first repeated last, so December dates on or after its cutoff of 22 wrap to
	 * the same sign as early January. Example: month 3, day 25 gives cutoff days[2]=21, so
	 * constellations[3]; day 10 gives constellations[2].
	 */
	private String getConstellation(int month,int day) {
		String [] constellations = new String[]{"摩羯座", "水瓶座", "双鱼座", "白羊座",
				"金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座",  
				"天蝎座", "射手座", "摩羯座"};
		int [] days = new int[] {20,19,21,21,21,22,23,23,23,23,22,22};
		// The cutoff lookup uses month clamped to at least 1, while the returned name indexes by
		// month itself; refreshUserInfo only calls this with a nonzero month.
		int index = month<1?1:month;
		return day < days[index - 1] ? constellations[month - 1] : constellations[month];
	}
	/*******更新用户基本信息************/
	final void refreshUserInfo()
	{
		// Province and city are set on every call, but each numeric field is shown only when
		// nonzero, so a zero leaves whatever text the view already held.
		provinceView.setText(userInfo.getProvince());
		cityView.setText(userInfo.getCity());
		if(userInfo.getHeight()!=0)
		{
			heightView.setText(userInfo.getHeight()+"CM");
		}
		if(userInfo.getWeight()!=0)
		{
			weightView.setText(userInfo.getWeight()+"KG");
		}
		// Measurements appear only when all three are nonzero, joined by single spaces, e.g. "86
		// 62 90".
		if(userInfo.getBustLine()!=0&&userInfo.getWaistLine()!=0
				&&userInfo.getHipLine()!=0)
		{
			measurementsView.setText(userInfo.getBustLine()+" "+userInfo.getWaistLine()+
					" "+userInfo.getHipLine());
		}
		// Each birth part is parsed separately; a non-numeric part logs the exception and stays 0,
		// so one bad field does not block the others.
		int month = 0,day = 0,year=0;
		try
		{
			month = Integer.parseInt(userInfo.getBirthMonth());
		}catch(NumberFormatException e)
		{
			e.printStackTrace();
		}
		try
		{
			day = Integer.parseInt(userInfo.getBirthDay());
		}catch(NumberFormatException e)
		{
			e.printStackTrace();
		}
		try
		{
			year = Integer.parseInt(userInfo.getBirthYear());
		}catch(NumberFormatException e)
		{
			e.printStackTrace();
		}
		// With month and day both known, the original strings are shown as year-month-day plus the
		// sign; with only a year, just the year is shown; otherwise the view is left unchanged.
		// Example: "1990", "3", "25" gives "1990-3-25" followed by two spaces and the sign.
		if(month!=0&&day!=0)
		{
			birthdayView.setText(userInfo.getBirthYear()+"-"+userInfo.getBirthMonth()+"-"+userInfo.getBirthDay()+"  "+getConstellation(month, day));
		}else if(year!=0){
			birthdayView.setText(userInfo.getBirthYear());
		}
	}
	
	/*******更新用户积分图标************/
	final void updateScoreIcon()
	{
		// Picks one of five icons by score band: up to 50, up to 200, up to 900, up to 1000, and
		// above that; a negative score falls in the first band. Example: 300 fails the first two
		// tests and stops at the third, giving user_score_3.
		int score = userInfo.getScore();
		if(score<=50)
		{
			scoreImage.setImageResource(R.drawable.user_score_1);
		}else if(score<=200)
		{
			scoreImage.setImageResource(R.drawable.user_score_2);
		}else if(score<=900)
		{
			scoreImage.setImageResource(R.drawable.user_score_3);
		}else if(score<=1000)
		{
			scoreImage.setImageResource(R.drawable.user_score_4);
		}else{
			scoreImage.setImageResource(R.drawable.user_score_5);
		}
	}

	@Override
	public View createView(LayoutInflater inflater, TopicListInfo object) {
		// Inflates a fresh item with no parent; the adapter then hands it to bindView, which fills
		// it for one topic.
		View view = inflater.inflate(R.layout.ranking_coll_list_item, null);
		return view;
	}
	
	/**
	 * Looks up every view and sets its fixed state. It needs setContentView to have run, and it
	 * must precede any code that touches these fields. The screen starts in the loading state,
	 * with pull-to-refresh and the list's own pull load and refresh all turned off.
	 */
	@SuppressWarnings("deprecation")
	public void initViews() {
		userAttentionView = (TextView)findViewById(R.id.tv_user_attention);
		avatarView = (ImageView)findViewById(R.id.user_info_head_avatar);
		nameView = (TextView)findViewById(R.id.user_info_name);
		signView = (TextView)findViewById(R.id.tv_Sign);
		fansCountView = (TextView)findViewById(R.id.tv_fans_count);
		attentionCountView = (TextView)findViewById(R.id.tv_attention_count);
		attentionView = (TextView)findViewById(R.id.tv_attention);
		
		jzTopicCountView = (TextView)findViewById(R.id.tv_jztopiccount);
		wardrobeCountView = (TextView)findViewById(R.id.tv_wardrobecount);
		planCountView = (TextView)findViewById(R.id.tv_plancount);
		jzTopicView = (TextView)findViewById(R.id.tv_jztopic);
		
		birthdayView = (TextView)findViewById(R.id.tv_birthday);
		provinceView = (TextView)findViewById(R.id.user_location_province);
		cityView = (TextView)findViewById(R.id.user_location_city);
		heightView = (TextView)findViewById(R.id.tv_height);
		weightView = (TextView)findViewById(R.id.tv_weight);
		measurementsView = (TextView)findViewById(R.id.tv_measurements);
		
		fansLayout = (LinearLayout)findViewById(R.id.ll_user_fans);
		attentionLayout = (LinearLayout)findViewById(R.id.ll_user_attention);
		jzTopicLayout = (LinearLayout)findViewById(R.id.ll_jztopic);
		wardrobeLayout = (LinearLayout)findViewById(R.id.ll_wardrobe);
		planLayout = (LinearLayout)findViewById(R.id.ll_plan);
		
		personDataLayout = (LinearLayout)findViewById(R.id.ll_persondata);
		typeLayout =(LinearLayout)findViewById(R.id.ll_type);
		titleView = (TextView)findViewById(R.id.top_title);
		titleView.setText(R.string.user_deatil);
		
		refreshScrollView = (PullToRefreshScrollView)findViewById(R.id.pull_refresh_scrollview);
		refreshScrollView.setMode(Mode.DISABLED);
		scrollView = refreshScrollView.getRefreshableView();
		lineLayout = (LinearLayout)findViewById(R.id.line);
		waterfallView = (PinterestView)findViewById(R.id.pinterList);
		waterfallView.setPullLoadEnable(false);
		waterfallView.setPullRefreshEnable(false);
		backgroundImage = (ImageView)findViewById(R.id.iv_user_bg);
		// Sizes the header background at 400/720 of the screen width, e.g. 1080px wide gives
		// 1080*400/720 = 600px; the cast requires the image to sit in a RelativeLayout.
		android.widget.RelativeLayout.LayoutParams lParams = (android.widget.RelativeLayout.LayoutParams)backgroundImage.getLayoutParams();
		lParams.height = CommonUtils.getScreenWidth(this)*400/720;
		backgroundImage.setLayoutParams(lParams);
		leftButton = (ImageView)findViewById(R.id.top_btn_left);
		rightButton = (ImageView)findViewById(R.id.top_btn_right);
		rightButton.setImageResource(R.drawable.send_message);
		leftButton.setVisibility(View.VISIBLE);
		loadStateView = (LoadStateView)findViewById(R.id.downloadStatusView);
		loadStateView.showLoading();
		leftButton.setOnClickListener(this);
		rightButton.setOnClickListener(this);
		
		scrollTopButton = (TextView)findViewById(R.id.tv_top);
		scoreImage = (ImageView)findViewById(R.id.iv_score);
		// Touch, scroll-to-top, avatar, score-icon and refresh events go to separate listener
		// classes, each holding this activity.
		scrollView.setOnTouchListener(new ScrollTouchListener(this));
		scrollTopButton.setOnClickListener(new ScrollToTopClickListener(this));
		avatarView.setOnClickListener(new FaceImageClickListener(this));
		scoreImage.setOnClickListener(new HelpClickListener2(this));
		refreshScrollView.setOnRefreshListener(new LoadMoreListener2(this));
	}

	/**
	 * Fills one topic tile. Besides setting views, it overwrites the shared fields currentPosition
	 * and likeCount, so after a pass they hold the values of the last tile bound.
	 */
	@Override
	public void bindView(View view, int position,
			TopicListInfo TopicListInfo2) {
		ImageView headIv;
		TextView groomCount;
		TextView commentCount;
		TextView summary;
		RelativeLayout rl;
		headIv = (ImageView) view.findViewById(R.id.show_image);
		groomCount = (TextView) view
				.findViewById(R.id.user_info_likecount);
		commentCount = (TextView) view.findViewById(R.id.user_info_watchcount);
		summary = (TextView) view.findViewById(R.id.tv_Summary);//描述
		rl = (RelativeLayout)view.findViewById(R.id.rl_user_info);
		// The per-item user block is hidden in every tile on this screen.
		rl.setVisibility(View.GONE);
		currentPosition = position;
		((TextView) view.findViewById(R.id.user_info_name)).setText(TopicListInfo2.getTagThree());
		
		String authorname = TopicListInfo2.getAuthorName();
		// Both an empty author name and the literal text "null" hide the summary line.
		if("".equals(authorname)||"null".equals(authorname))
		{
			summary.setVisibility(View.GONE);
		}else
		{
			summary.setVisibility(View.VISIBLE);
			summary.setText(authorname);
		}
		likeCount = TopicListInfo2.getViewCount();
		imageLoader.displayImage(TopicListInfo2.getAuthorPortrait(), headIv,
				imageOptions);
		//通过调整图片大小来控制item的大小
		FrameLayout.LayoutParams layParams = (FrameLayout.LayoutParams)headIv.getLayoutParams();
		int width = TopicListInfo2.getLevel();
		// Half the screen width minus the image's right padding, already in pixels. The height
		// then scales by getLevel()/getStatus(). Example: 720px wide with a padding of 10 gives
		// 350; level 600 and status 400 give a height of 350*600/400 = 525. Integer
		// division truncates the result.
		int orientWidth = getApplicationContext().getResources().getDisplayMetrics().widthPixels/2-headIv.getPaddingRight();
		// A status of 0 skips the resize and keeps the layout's current height, avoiding a
		// division by zero.
		if(TopicListInfo2.getStatus() != 0)
		{
			layParams.height = orientWidth*width/TopicListInfo2.getStatus();
		}
		headIv.setLayoutParams(layParams);
		
		// A floor count of 0 picks the unliked icon and any other value the liked one; the number
		// shown beside the icon is the view count.
		int good = TopicListInfo2.getFloorCount();
		groomCount.setText(String.valueOf(likeCount));
		Drawable drawable;
		if (good == 0)//未点赞
			drawable = getResources().getDrawable(R.drawable.like_normal);
		else//已点赞
			drawable = getResources().getDrawable(R.drawable.like_pressed);
		
		// setCompoundDrawables uses the drawable's existing bounds, so they are set to its minimum
		// size first or the icon would not be sized.
		drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
		groomCount.setCompoundDrawables(drawable, null, null, null);

		commentCount.setText(String.valueOf(TopicListInfo2.getReplyCount()));
		// Each tile gets new listeners carrying its own position and topic.
		headIv.setOnClickListener(new FavoriteClickListener(this,position,TopicListInfo2));
		groomCount.setOnClickListener(new LikeClickListener2(this,position,TopicListInfo2));
		view.findViewById(R.id.user_info_name).setOnClickListener(new NetworkCheckClickListener(this));
	
	}
	
	@Override
	public void loadUserInfo() {
		// Re-reads the signed-in id and password before reloading, since a login can change them;
		// preferences must already be set by onCreate.
		super.loadUserInfo();
		userId = preferences.getInt("UserID", 0);
		password = preferences.getString("UserPw", "");
		new LoadUserInfoTask2(UserinfoActivity.this).execute(new String[]
			{String.valueOf(userId),String.valueOf(personId)});
	}
	
	/*******关注用户********/
	void attentionUser()
	{
		// Reads the account fresh on each call. With no account it opens login for a result, which
		// returns through onActivityResult. Following oneself only shows a toast. Otherwise
		// AttentionTask2 receives the signed-in id, the viewed id and the password.
		userId = preferences.getInt("UserID", 0);
		password = preferences.getString("UserPw", "");
		if(userId==0)
		{
			Intent intent = new Intent();
			intent.setClass(context, LoginActivity.class);
			startActivityForResult(intent, REQUEST_LOGIN);
		}else if(userId!=personId)
		{
			new AttentionTask2(UserinfoActivity.this).execute(new String[]{String.valueOf(userId),String.valueOf(personId),password});
		}else
		{
			CommonUtils.showToastRes(context, R.string.attention_self);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a successful login, shown by RESULT_OK plus a loginSusses extra of 1, reloads the
		// profile under the new account id; super still runs for every request code.
		switch(requestCode)
		{
		case REQUEST_LOGIN:
			if(RESULT_OK==resultCode)
			{
				Bundle b = data.getExtras();
				if(b!=null)
				{
					int loginSusses = b.getInt("loginSusses");
					if(loginSusses==1)
					{
						userId = preferences.getInt("UserID", 0);
						new LoadUserInfoTask2(UserinfoActivity.this).execute(new String[]
								{String.valueOf(userId),String.valueOf(personId)});
						CommonUtils.showToastRes(context, R.string.login_susses);
					}
				}
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	public void onClick(View v) {
		// Dispatches on the clicked view's id. The fans, attention, topic, wardrobe, plan and
		// personal-data branches dereference userInfo, so they need the load to have filled it.
		// userType 1 sends attention and topic taps to brand screens instead of user lists.
		Intent intent;
		switch(v.getId())
		{
		case R.id.top_btn_left:
			// The back arrow reuses onKeyDown so it follows the same finish rule as the hardware
			// key.
			onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN,KeyEvent.KEYCODE_BACK));
			break;
		case R.id.tv_attention:
			attentionUser();
			break;
		case R.id.top_btn_right:
			// Unlike attentionUser, this opens login without a request code, so signing in from
			// here does not reload the profile.
			if(userId==0)
			{
				intent = new Intent(UserinfoActivity.this,LoginActivity.class);
				startActivity(intent);
			}else
			{
				intent = new Intent(this,PrivateLetterActivity.class);
				intent.putExtra("personid", personId);
				startActivity(intent);
			}
			break;
		case R.id.ll_user_fans:
			// Extra keys are case-sensitive, and this method uses both "personid" and "personId",
			// so each must match what its target activity reads.
			intent = new Intent(this,UserAttentionActivity.class);
			// attentionType 3 here and 2 in the attention branch tell apart the two ways
			// UserAttentionActivity is opened.
			intent.putExtra("attentionType",3);
			intent.putExtra("nickname", userInfo.getNickName());
			intent.putExtra("personId", userInfo.getUserId());
			startActivity(intent);
			break;
		case R.id.ll_user_attention:
			if(userType==1)
			{
				intent = new Intent(this,BrandDiscussActivity.class);
				intent.putExtra("personId", userInfo.getUserId());
				startActivity(intent);
			}else
			{
				intent = new Intent(this,UserAttentionActivity.class);
				intent.putExtra("attentionType",2);
				intent.putExtra("nickname", userInfo.getNickName());
				intent.putExtra("personId", userInfo.getUserId());
				startActivity(intent);
			}
			break;
		case R.id.ll_jztopic:
			if(userType==1)
			{
				intent = new Intent(this,BrandIntroductionActivity.class);
				intent.putExtra("NickName", userInfo.getNickName());
				intent.putExtra("Introduction", userInfo.getIntroduction());
				startActivity(intent);
			}else
			{
				intent = new Intent(this,UserJZTopicListActivity.class);
				intent.putExtra("personId", userInfo.getUserId());
				intent.putExtra("type","0");
				intent.putExtra("nickname", userInfo.getNickName());
				startActivity(intent);
			}
			break;
		case R.id.ll_wardrobe:
			intent = new Intent(this,ShowWardrobeActivity.class);
			intent.putExtra("WardrobeType", 2);
			intent.putExtra("personid",userInfo.getUserId());
			startActivity(intent);
			break;
		case R.id.ll_plan:
			intent = new Intent(this,UserTopicListActivity.class);
			intent.putExtra("personId", userInfo.getUserId());
			intent.putExtra("type", "2");
			intent.putExtra("nickname", userInfo.getNickName());
			startActivity(intent);
			break;
		case R.id.ll_persondata:
			intent = new Intent(this,PersonDataActivity.class);
			intent.putExtra("Face", userInfo.getFace());
			intent.putExtra("Sign", userInfo.getSign());
			intent.putExtra("NickName", userInfo.getNickName());
			intent.putExtra("Province", userInfo.getProvince());
			intent.putExtra("City", userInfo.getCity());
			intent.putExtra("BirthYear", userInfo.getBirthYear());
			intent.putExtra("BirthMonth", userInfo.getBirthMonth());
			intent.putExtra("BirthDay", userInfo.getBirthDay());
			intent.putExtra("BustLine", userInfo.getBustLine());
			intent.putExtra("WaistLine", userInfo.getWaistLine());
			intent.putExtra("HipLine", userInfo.getHipLine());
			intent.putExtra("PHeight", userInfo.getHeight());
			intent.putExtra("PWeight", userInfo.getWeight());
			intent.putExtra("Gold", userInfo.getGold());
			intent.putExtra("Score", userInfo.getScore());
			startActivity(intent);
			break;
		}
	}
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Order matters: the layout must exist before initViews, the adapter is built after the
		// views, and preferences are set before the first load.
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.user_info_detail);
		context = this;
		
		avatarOptions = ImageHelper.buildUserHeadOptions();
		imageOptions = ImageHelper.buildDisplayOptions();
		backgroundOptions = ImageHelper.buildUserInfoOptions();
		
		initViews();
		adapter = new DelegatingListAdapter(getLayoutInflater(),this);
		// A missing "personid" extra leaves personId at 0.
		personId = getIntent().getIntExtra("personid", 0);
		topicType = getIntent().getStringExtra("topicType");
		// A missing type, or type "2", falls back to "0".
		if(topicType==null||topicType.equals("2"))
			topicType = "0";//设置展示帖的默认类型
		executor = Executors.newFixedThreadPool(threadPoolSize);
		handler = new UserinfoHandler(this);
		
		// Mode 0 is MODE_PRIVATE; loadUserInfo and attentionUser read this field, so it must be
		// set before either runs.
		preferences = getSharedPreferences("userinfo", 0);
		
		userId = preferences.getInt("UserID", 0);
		password = preferences.getString("UserPw", "");
		new LoadUserInfoTask2(UserinfoActivity.this).execute(new String[]
				{String.valueOf(userId),String.valueOf(personId)});
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops the list and profile references after the superclass teardown.
		if (items != null)
			items = null;
		if (userInfo != null)
			userInfo = null;
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back finishes on its first press only; an auto-repeat event with a repeat count above 0
		// falls through to the superclass. The top-left button arrives here with a repeat count of
		// 0.
		switch(keyCode) {
		case KeyEvent.KEYCODE_BACK:
			if(event.getRepeatCount() == 0) {
				finish();
				return true;
			}
			break;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs only when the list has items and the AppSettings flag is on, and then refreshes the
		// topic at currentPosition using the signed-in id and topicType. The size check runs
		// first, so an empty list never reaches getItemAt.
		if (adapter.getItems() != null && adapter.getItems().size() > 0 && AppSettings.notificationsEnabled == true) {
			new UpdateCollocationTask(UserinfoActivity.this)
					.execute(new String[]{String.valueOf(userId),
							String.valueOf(((TopicListInfo)adapter.getItemAt(currentPosition)).getTopicId()),
							topicType});
		}
		// Focus moves to lineLayout on each resume; it is made focusable in touch mode first
		// because requestFocus is refused in touch mode by views that cannot take focus there.
		lineLayout.setFocusable(true);
		lineLayout.setFocusableInTouchMode(true);
		lineLayout.requestFocus();
	}
	
	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
	}
}
