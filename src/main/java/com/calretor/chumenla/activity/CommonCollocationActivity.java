/*
 * Shows a paged, staggered list of topic items under a title picked from the intent extras, with a
 * slide-in menu that holds a search field. onCreate builds the sliding menu, then the views, then
 * calls loadTopics, which creates the shared thread pool and handler and submits the first
 * LoadDataRunnable. Later loads come from onResume, pull-to-refresh, load-more, a manual reload
 * and a successful login; each sets pageIndex first and then submits another LoadDataRunnable to
 * the same executor. The adapter calls createView and bindView back for every row, and bindView
 * fills the row and attaches its click listeners.
 */
package com.calretor.chumenla.activity;

import android.app.Activity;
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
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.AdapterCallback;
import com.calretor.chumenla.adapter.DelegatingListAdapter;
import com.calretor.chumenla.application.AppSettings;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.DateUtils;
import com.calretor.chumenla.util.ImageHelper;
import com.calretor.chumenla.view.slidingmenu.OnSlidingMenuClosedListener;
import com.calretor.chumenla.view.slidingmenu.SlidingMenu;
import com.calretor.chumenla.view.xlist.PinterestView;
import com.calretor.chumenla.view.xlist.XListViewListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class CommonCollocationActivity extends BaseActivity implements AdapterCallback,OnSlidingMenuClosedListener,XListViewListener {
	
	PinterestView pinterestView;
	ScrollView errorView;
	/**
	 * Twenty rank badges indexed by row position; bindItemView reads it only for positions 0 to
	 * 19, which matches its length.
	 */
	private int[] rankNumberIcons = new int[]{
		    R.drawable.number_1,R.drawable.number_2,R.drawable.number_3,R.drawable.number_4,R.drawable.number_5,
		    R.drawable.number_6,R.drawable.number_7,R.drawable.number_8,R.drawable.number_9,R.drawable.number_10,
		    R.drawable.number_11,R.drawable.number_12,R.drawable.number_13,R.drawable.number_14,R.drawable.number_15,
		    R.drawable.number_16,R.drawable.number_17,R.drawable.number_18,R.drawable.number_19,R.drawable.number_20}; 
	TextView imgTopView;
	int likeCount = 0;
	/**
	 * rankType picks the ranking title; position, starting at 0, chooses the adapter item that
	 * onResume refreshes.
	 */
	int rankType, position = 0 ;
	// Last bound row, for the back-to-top view.
	int boundPosition = 0;
	String topicType;
	private String activityTitle;
	private ImageView backButton,rightButton;
	private TextView titleView;
	protected DelegatingListAdapter rankAdapter;
	private LinearLayout againBreakLayout;
	private DisplayImageOptions imageOptions,avatarOptions;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	EditText searchEditText;
	TextView searchTextView;
	/**
	 * Static, so each onCreate replaces the menu that any earlier instance stored here.
	 */
	public static SlidingMenu slidingMenu;
	int userId = 0;
	int typeId ;
	int topicId ;
	/**
	 * Page to request next: onRefresh and loadUserInfo reset it to 0, and onLoadMore increments
	 * it.
	 */
	int pageIndex = 0;
	String searchKeyword = "";
	/**
	 * Size of the fixed pool that loadTopics creates for the load tasks.
	 */
	private static int threadCount =4;
	Dialog  loadingDialog;
	SharedPreferences userPrefs;
	Context context;
	ExecutorService executor;
	Handler handler;
	List topicList;
	TopicListInfo topicInfo;
	
	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ranking_coll);
        context = this;
        // Missing extras fall back to ranktype 3 (the all-time ranking title), TopicID 0 and
        // TypeID AppSettings.loginAttempts.
        rankType = getIntent().getIntExtra("ranktype", 3);
        topicType = getIntent().getStringExtra("topicType");
        activityTitle = getIntent().getStringExtra("ActivityTitle");
        topicId = getIntent().getIntExtra("TopicID", 0);
        typeId = getIntent().getIntExtra("TypeID", AppSettings.loginAttempts);
        // The menu must exist before initViews, because initViews calls
        // slidingMenu.setTouchModeAbove.
        initSlidingMenu();
        initViews();
        loadTopics();
	}
    
    private void initSlidingMenu(){
    	slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(1);
		slidingMenu.setTouchModeAbove(1);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(this,
				1);
		slidingMenu.setMenu(R.layout.catwalk_slidingmenu);
		slidingMenu.setOnClosedListener(this);
		// The search widgets live in the menu layout, so they are found through getMenu() and not
		// through the activity's content view.
		searchEditText = (EditText) slidingMenu.getMenu().findViewById(R.id.et_search);
		searchTextView = (TextView) slidingMenu.getMenu().findViewById(R.id.tv_search);
		searchEditText.setOnFocusChangeListener(new SearchFocusListener(this));
		searchEditText.setOnKeyListener(new BackKeyListener(this));
		searchTextView.setOnClickListener(new SearchClickListener(this));
    }
    
    @Override
	protected void onResume() {
		super.onResume();
		// Nothing runs while topicList is still null. An empty list means the earlier load brought
		// nothing, so it is loaded again with a fresh loading dialog. Otherwise only the item at
		// the last tapped position is refreshed, and only when AppSettings.notificationsEnabled is
		// set.
		if(topicList != null){
			if(topicList.size() == 0){
				loadingDialog = CommonUtils.createLoadingDialog(context);
				executor.submit(new LoadDataRunnable(this));
			}else{
				if(AppSettings.notificationsEnabled)
					new TopicDetailTask(this).execute(new String[] {
							String.valueOf(userId),
							String.valueOf(((TopicListInfo) rankAdapter.getItemAt(position)).getTopicId()),
							topicType});
			}
		}
	}
    
    private void initViews(){
    	titleView = (TextView) findViewById(R.id.top_title);
    	
    	// The title is chosen in order: topicType "2" uses the passed ActivityTitle, "1" uses the
    	// catwalk string, and otherwise rankType 1, 2 or 3 picks the week, month or all-time
    	// ranking, with rank_topic for any other value; for example topicType "0" with rankType 3
    	// shows popular_ranking_all.
    	if (topicType.equals("2")){
    		titleView.setText(activityTitle);
    	}else if(topicType.equals("1")){
    		titleView.setText(context.getResources().getString(R.string.catwalk));
    	}else if (rankType == 1) {
			titleView.setText(getResources().getString(R.string.popular_ranking_week));
		} else if (rankType == 2) {
			titleView.setText(getResources().getString(R.string.popular_ranking_month));
		} else if (rankType == 3) {
			titleView.setText(getResources().getString(R.string.popular_ranking_all));
		} else {
			titleView.setText(getResources().getString(R.string.rank_topic));
		}
    	
    	backButton = (ImageView) findViewById(R.id.top_btn_left);
        backButton.setVisibility(ImageView.VISIBLE);
        backButton.setImageResource(R.drawable.top_back);
        
        rightButton = (ImageView) findViewById(R.id.top_btn_right);
        // Only topicType "1" shows the search button and keeps touch mode 1 from initSlidingMenu;
        // every other type switches the menu to touch mode 2.
        if(topicType.equals("1")){
        	rightButton.setImageResource(R.drawable.image_search);
            rightButton.setVisibility(ImageView.VISIBLE);
            slidingMenu.setTouchModeAbove(1);
        }else{
        	slidingMenu.setTouchModeAbove(2);
        }
        errorView = (ScrollView) findViewById(R.id.error);
        pinterestView = (PinterestView) findViewById(R.id.pinterList);
        pinterestView.setXListViewListener(this);
        pinterestView.setVisibility(ImageView.VISIBLE);
        imgTopView = (TextView) findViewById(R.id.img_top);
        // The activity passes itself as the AdapterCallback, so the adapter inflates and binds
        // rows through createView and bindView.
        rankAdapter = new DelegatingListAdapter(getLayoutInflater(), this);
        imgTopView.setOnClickListener(new ClearSearchListener(this));
        againBreakLayout = (LinearLayout) findViewById(R.id.again_break);
        againBreakLayout.setOnClickListener(new RefreshClickListener(this));
        backButton.setOnClickListener(new CloseClickListener(this));
        rightButton.setOnClickListener(new FilterClickListener(this));
    }

    /**
     * Called from onCreate and again after a successful login; it reads the stored user id and
     * rebuilds the image options, the loading dialog, the executor and the handler before it
     * submits a load.
     */
    void loadTopics() {
    	userPrefs = context.getSharedPreferences("userinfo", Context.MODE_PRIVATE); 
    	userId = userPrefs.getInt("UserID", 0);
    	imageOptions = ImageHelper.buildDisplayOptions();
    	avatarOptions = ImageHelper.buildUserHeadOptions();
    	loadingDialog = CommonUtils.createLoadingDialog(context);
    	// shutdown lets tasks already submitted to the old pool finish but takes no new ones;
    	// later submissions go to the new pool.
    	if (executor != null) {
    		executor.shutdown();
    	}
    	executor = Executors.newFixedThreadPool(this.threadCount);
    	handler = new LoadHandler(this);
    	executor.submit(new LoadDataRunnable(this));
	}
    
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		Bundle extras;
		switch (requestCode) {
		// Request 101 returns from login; the list reloads only when the result is OK and its
		// extras carry loginSusses equal to 1.
		case 101:
			if (Activity.RESULT_OK == resultCode) {
				extras = data.getExtras();
				if(extras != null){
					int flag = extras.getInt("loginSusses");
					if(flag == 1){
						loadTopics();
						CommonUtils.showToastRes(context, R.string.login_susses);
					}
				}
			}
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onDestroy() {
		// dismissDialog's return value is stored back into the field.
		loadingDialog = CommonUtils.dismissDialog(loadingDialog);
		if (executor != null) {
			// shutdownNow interrupts loads that are still running, so they do not keep working
			// after the activity is gone.
			executor.shutdownNow();
		}
		super.onDestroy();
	}
	
    public View inflateItemView(LayoutInflater inflater, TopicListInfo listItem) {
		return inflater.inflate(R.layout.ranking_coll_list_item, null);
    }
	
	@Override
    public View createView(LayoutInflater inflater, Object listItem) {
    	return inflateItemView(inflater, (TopicListInfo)listItem);
    }
	
	/**
	 * itemViewType serves as the row's position here: it indexes the badge array, it is stored in
	 * boundPosition and it is passed to the click listeners.
	 */
	public void bindItemView(View convertView, int itemViewType, TopicListInfo item) {
		ImageView imageView = (ImageView) convertView.findViewById(R.id.show_image);
		ImageView rankImgView = (ImageView) convertView.findViewById(R.id.iv_rank);
		
		ImageView avatarView = (ImageView) convertView.findViewById(R.id.user_info_head_avatar);
		TextView nameTextView = (TextView) convertView.findViewById(R.id.user_info_name);
		TextView likeCountTextView = (TextView) convertView.findViewById(R.id.user_info_likecount);
		TextView visitorTextView = (TextView) convertView.findViewById(R.id.user_info_watchcount);
		
		TextView timeTextView = (TextView) convertView.findViewById(R.id.tv_send_time);
		TextView sSummaryTextView = (TextView) convertView.findViewById(R.id.tv_Summary);
		TextView adrView = (TextView) convertView.findViewById(R.id.tv_adr);
		TextView nameView = (TextView) convertView.findViewById(R.id.tv_clientname);;
		
		boundPosition = itemViewType;
		
		// Badges appear only when topicType is "0" or typeId equals AppSettings.pageSize, and only
		// on the first 20 rows; row 5, for example, gets number_6.
		if(topicType.equals("0") || typeId == AppSettings.pageSize){
			if (itemViewType<20) {
				rankImgView.setVisibility(View.VISIBLE);
				rankImgView.setImageResource(rankNumberIcons[itemViewType]);
			}else {
				rankImgView.setVisibility(View.GONE);
			}
		}else{
			rankImgView.setVisibility(View.GONE);
		}
		
		nameTextView.setText(item.getTagThree());
		// The relative-time text is built from the item's getTitle value.
		timeTextView.setText(DateUtils.formatRelativeTime(item.getTitle()));
		String area = item.getTagOne().trim();
		// The area is trimmed before it is checked, and a blank value or the literal text "null"
		// hides the view; desc below is checked without trimming.
		if("".equals(area) || "null".equals(area)){
			adrView.setVisibility(View.GONE);
		}else{
			adrView.setText(area);
			adrView.setVisibility(View.VISIBLE);
		}
		String desc = item.getAuthorName();
		if("".equals(desc) || "null".equals(desc)){
			sSummaryTextView.setVisibility(View.GONE);
		}else{
			sSummaryTextView.setVisibility(View.VISIBLE);
			sSummaryTextView.setText(desc);
		}
		// The field is overwritten on every bind, so it holds the view count of the row bound
		// last.
		likeCount = item.getViewCount();
		imageLoader.displayImage(item.getAuthorPortrait(), imageView, imageOptions);
		
		FrameLayout.LayoutParams imageViewParam = (FrameLayout.LayoutParams) imageView.getLayoutParams();
		// Height keeps the item's aspect, taken as getLevel() over getStatus(), on a column half
		// the screen width minus the right padding, already in pixels. Multiplying before the
		// integer division keeps precision: with a 1080 px wide screen, 10 px padding, level 400
		// and status 300, the height is 400 * (540 - 10) / 300 = 706.
		imageViewParam.height = item.getLevel()
				* ((getApplicationContext()
						.getResources().getDisplayMetrics().widthPixels / 2) - imageView.getPaddingRight()) / item.getStatus();
		
		imageView.setLayoutParams(imageViewParam);
		imageLoader.displayImage(item.getTagFour(), avatarView, avatarOptions);
		int pressLike = item.getFloorCount();
		likeCountTextView.setText(String.valueOf(likeCount));
		visitorTextView.setText(String.valueOf(item.getReplyCount()));
		
		Drawable likeDrawable;
		// A floor count of 0 draws the normal like icon, and any other value draws the pressed
		// one.
		if(pressLike == 0){
			likeDrawable = getResources().getDrawable(R.drawable.like_normal);
		}else{
			likeDrawable = getResources().getDrawable(R.drawable.like_pressed);
		}
		// setCompoundDrawables draws nothing unless the drawable has bounds, so they are set to
		// its minimum size first.
		likeDrawable.setBounds(0,0, likeDrawable.getMinimumWidth(),likeDrawable.getMinimumHeight());
		likeCountTextView.setCompoundDrawables(likeDrawable, null, null, null);
		
		// A hot score of 1 hides the client label; otherwise category "1" gives the iPhone icon
		// and text, any other category gives Android, and a non-empty moderator value replaces the
		// text but keeps the icon.
		if(item.getHotScore() == 1){
			nameView.setVisibility(View.GONE);
		}else{
			Drawable clientDrawble;
			if(item.getCategory().equals("1")){
				nameView.setText("iPhone");
				clientDrawble = getResources().getDrawable(R.drawable.ico_iphone);
			}else{
				nameView.setText("Android");
				clientDrawble = getResources().getDrawable(R.drawable.ico_android);
			}
			if(!"".equals(item.getModerator())){
				nameView.setText(item.getModerator());
			}
			clientDrawble.setBounds(0,0,clientDrawble.getMinimumWidth(),clientDrawble.getMinimumHeight());
			nameView.setCompoundDrawables(clientDrawble, null, null, null);
			nameView.setVisibility(View.VISIBLE);
		}
		
		// Rows are recycled, so new listeners are attached on every bind and tie each view to the
		// item now shown in it.
		avatarView.setOnClickListener(new AuthorClickListener(this,item));
		imageView.setOnClickListener(new ItemClickListener(this, itemViewType, item));

		likeCountTextView.setOnClickListener(new LoginOrLikeClickListener(this, itemViewType, item));
		nameTextView.setOnClickListener(new ProfileClickListener(this, item));
	}
	
	 @Override
	    public void bindView(View convertView, int itemViewType, Object listItem) {
	        bindItemView(convertView, itemViewType, (TopicListInfo)listItem);
	    }
	 
	@Override
	public void onClosed() {
		CommonUtils.hideSoftInput(this);
		searchTextView.setVisibility(View.GONE);
		searchEditText.setText("");
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back first closes an open menu and finishes the activity only when the menu is already
		// closed; the key is consumed either way.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
			if (slidingMenu.isMenuShowing()) {
				slidingMenu.showContent();
			}else{
				finish();
			}
			return true;
		} else
			return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void loadUserInfo() {
		super.loadUserInfo();
		pageIndex = 0;
		// A manual refresh reads the user id again, since a login may have changed it.
		// onRefresh keeps the current id.
		userId = userPrefs.getInt("UserID", 0);
		executor.submit(new LoadDataRunnable(this));
	}

	@Override
	public void onRefresh() {
    	pageIndex = 0;
    	executor.submit(new LoadDataRunnable(this));
	}

	@Override
	public void onLoadMore() {
		// The page number is raised before the submit, so the task it queues reads the next page.
		pageIndex++;
		executor.submit(new LoadDataRunnable(this));
	}

	@Override
	public void onScrollStateChanged(int scrollState) {
		// The back-to-top view appears when the scroll state becomes 0 and the last bound row is
		// past 10 (row 15, for example); any other state hides it.
		if (0 == scrollState) {
			if(10 < boundPosition){
				imgTopView.setVisibility(View.VISIBLE);
			}
		}else{
			imgTopView.setVisibility(View.GONE);
		}
	}
}
