/*
 * Shows a user's topics in a two-column image list, with the title picked from the "type" intent
 * extra ("0", "1" or "2"). onCreate reads the extras, builds the views through initViews, then
 * calls loadTopics, which creates a four-thread pool and submits a UserTopicListLoader. Refresh,
 * load-more and resume submit further loaders to that same pool, steered by the shared page and
 * keyword fields. DelegatingListAdapter calls back into createView and bindView for each row.
 * bindItem records the last bound position, which onScrollStateChanged and onResume read later.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.AdapterCallback;
import com.calretor.chumenla.adapter.DelegatingListAdapter;
import com.calretor.chumenla.application.AppSettings;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.DateUtils;
import com.calretor.chumenla.util.ImageHelper;
import com.calretor.chumenla.view.slidingmenu.OnSlidingMenuClosedListener;
import com.calretor.chumenla.view.xlist.PinterestView;
import com.calretor.chumenla.view.xlist.XListViewListener;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 用户发表，点赞，参与的话题列表。	
 */
public class UserTopicListActivity extends BaseActivity implements AdapterCallback, OnSlidingMenuClosedListener,XListViewListener{
	Context context ;
	SharedPreferences preferences;
	TopicListInfo selectedTopic;

	private LinearLayout searchLayout;
	private ImageView backButton;
	EditText  searchEdit;
	TextView searchButton,topImage;
	protected DelegatingListAdapter adapter;
	PinterestView pinterestList;
	ScrollView errorView;
	List topics;
	int likeCount=0;
	/**
	 * 话题类型
	 */
	String topicType;
	String subtitle;
	int currentPosition=0;
	int personId;
	int userId =0;
	String keyword = "";
	private TextView titleView;
	private LinearLayout retryLayout;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private String nickname;
	ExecutorService executor;
	/**
	 * Size of the fixed pool that loadTopics builds and that every loader task runs on.
	 */
	private static int threadCount = 4;
	Handler handler  ;
	int page =0;
	private DisplayImageOptions imageOptions;
	private DisplayImageOptions avatarOptions;

	Dialog loadingDialog;
	
	/**
	 * Needs topicType, nickname and context set first, because the title text depends on them;
	 * onCreate assigns them before calling this method. A type other than "0", "1" or "2" leaves
	 * the title as the layout defines it.
	 */
	private void initViews() {
		titleView = (TextView)findViewById(R.id.top_title);
		
		searchLayout = (LinearLayout)findViewById(R.id.ll_search);
		backButton = (ImageView)findViewById(R.id.top_btn_left);
		backButton.setVisibility(View.VISIBLE);
		backButton.setImageResource(R.drawable.top_back);
		
		searchEdit=(EditText)findViewById(R.id.et_search);
		searchButton=(TextView)findViewById(R.id.tv_search);
		errorView  = (ScrollView)findViewById(R.id.error);
		pinterestList= (PinterestView) findViewById(R.id.pinterList);
		pinterestList.setXListViewListener(this);
		pinterestList.setVisibility(View.VISIBLE);
		
		topImage=(TextView)findViewById(R.id.img_top);
		if (topicType.equals("0")) {
			titleView.setText(context.getResources().getString(R.string.issue_topic));
		} else if (topicType.equals("1")) {
			
			titleView.setText(context.getResources().getString(R.string.like_topic));
		}else if (topicType.equals("2")){
			
			// For type "2" the title is the nickname extra followed by the plan string, and the
			// search hint is changed to match.
			titleView.setText(nickname+getResources().getString(R.string.topic_plan));
			searchEdit .setHint(R.string.search_plan);
		}
		
		// Passing this activity as the callback makes the adapter use createView and bindView
		// below for every row.
		adapter = new DelegatingListAdapter(getLayoutInflater(), this);
	
		topImage.setOnClickListener(new HideListClickListener(this)); 
		
		retryLayout=(LinearLayout)findViewById(R.id.again_break);
		retryLayout.setOnClickListener(new RefreshClickListener2(this));
		backButton.setOnClickListener(new CloseClickListener3(this));
		
		searchEdit.setOnClickListener(new ShowSearchBoxClickListener(this));
		searchEdit.addTextChangedListener(new SearchTextWatcher(searchButton));
		searchButton.setOnClickListener(new SearchClickListener2(this));
	}

	/**
	 * Every row uses the same layout, whatever the item holds.
	 */
	public View createItemView(LayoutInflater inflater,
			TopicListInfo item) {
		return inflater.inflate(R.layout.ranking_coll_list_item, null);
	}
	
	@Override
	public View createView(LayoutInflater inflater, Object item) {
		return createItemView(inflater, (TopicListInfo) item);
	}	
	
	/**
	 * Reads the stored user id (0 when none is saved) and rebuilds the image options and loading
	 * dialog. An existing pool is shut down before a new one is created, so a second call from
	 * onActivityResult leaves no old pool taking new tasks. The handler is created before the
	 * loader is submitted.
	 */
	void loadTopics(){
		 preferences = context.getSharedPreferences("userinfo",0);
		 userId = preferences.getInt("UserID", 0);
		imageOptions=ImageHelper.buildDisplayOptions();
		avatarOptions=ImageHelper.buildUserHeadOptions();
	    loadingDialog = CommonUtils.createLoadingDialog(context);
	    if (executor != null) {
	    	executor.shutdown();
	    }
	    executor = Executors.newFixedThreadPool(threadCount);
	    handler = new UserTopicListHandler(this);
		executor.submit(new UserTopicListLoader(this));
	}
	/**
	 * Position 0 shows the back-to-top view only once a row past index 10 has been bound. At
	 * position 0 with a lower index the view keeps whatever visibility it had. Any other position
	 * hides it.
	 */
	@Override
	public void onScrollStateChanged(int lastVisiblePosition) {
	    if (0 == lastVisiblePosition) {
	    	if (10< currentPosition) {
	    	
	    	topImage.setVisibility(View.VISIBLE);
			}
		}else{
			
			topImage.setVisibility(View.GONE);

		}
		
	}
	
	public void bindItem(View view, int position, TopicListInfo item) {
		ImageView showImage = (ImageView)view.findViewById(R.id.show_image);
		ImageView rankImage=(ImageView)view.findViewById(R.id.iv_rank);
        ImageView headImage=(ImageView)view.findViewById(R.id.user_info_head_avatar);
		TextView username = (TextView)view.findViewById(R.id.user_info_name);
		TextView likeCountTV=(TextView)view.findViewById(R.id.user_info_likecount);
		TextView watchedCountTV=(TextView)view.findViewById(R.id.user_info_watchcount);
		TextView datetime=(TextView)view.findViewById(R.id.tv_send_time);
		TextView tvSummary=(TextView)view.findViewById(R.id.tv_Summary);
		TextView address = (TextView)view.findViewById(R.id.tv_adr);
		
		// Remembers the last bound position. onScrollStateChanged uses it to decide on the top
		// button, and onResume uses it to choose which item to refresh.
		currentPosition=position;

	    rankImage.setVisibility(View.GONE);
		username.setText(item.getTagThree());
		
	 	datetime.setText(DateUtils.formatRelativeTime(item.getTitle()));
	
      	// The trimmed tag-one text is the address. It is hidden when it is empty or is the literal
      	// text "null". The summary below is checked the same way but is not trimmed.
      	String a = item.getTagOne().trim();
		if ("".equals(a)||"null".equals(a)) {
			address.setVisibility(View.GONE);
		}else{
			address.setText(a);
			address.setVisibility(View.VISIBLE);
		}
		
		String summary = item.getAuthorName();
		if ("".equals(summary)||"null".equals(summary)) {
			
			tvSummary.setVisibility(View.GONE);
		} else {
			tvSummary.setVisibility(View.VISIBLE);
			tvSummary.setText(summary);
		}
		
		likeCount = item.getViewCount();
		imageLoader.displayImage(item.getAuthorPortrait(), showImage, imageOptions);
		
		//重新设置 图片高度
		FrameLayout.LayoutParams params=(android.widget.FrameLayout.LayoutParams) showImage.getLayoutParams();
	    // Image height keeps the item's level-to-status ratio over half the screen width minus the
	    // right padding, using integer arithmetic. Example: width 1080, padding 10, level 4,
	    // status 3 gives 4*530/3 = 706.
	    params.height=(item.getLevel()*((getApplicationContext().getResources().getDisplayMetrics().widthPixels / 2)-showImage.getPaddingRight()))/item.getStatus();
		showImage.setLayoutParams(params);

		imageLoader.displayImage(item.getTagFour(),headImage, avatarOptions);
		int likedFlag=item.getFloorCount();
		likeCountTV.setText(likeCount+"");
		watchedCountTV.setText(item.getReplyCount()+"");
		
    
        Drawable drawableLeft;
        // A floor count of 0 shows the unliked heart; any other value shows the pressed one.
        if(likedFlag == 0){
        	drawableLeft = getResources().getDrawable(R.drawable.like_normal);
        } else {
        	drawableLeft = getResources().getDrawable(R.drawable.like_pressed);
        }
        // setCompoundDrawables draws using the drawable's own bounds, so they are set to its
        // minimum size first.
        drawableLeft.setBounds(0, 0, drawableLeft.getMinimumWidth(), drawableLeft.getMinimumHeight());          
        likeCountTV.setCompoundDrawables(drawableLeft, null, null, null); 
        
		// Each listener receives this row's item, and two of them also receive its position, so
		// the click acts on the row that was bound here.
		headImage.setOnClickListener(new OpenUserProfileClickListener(this, item));
		showImage.setOnClickListener(new LikeClickListener(this, position, item));
		likeCountTV.setOnClickListener(new LikeOrLoginClickListener(this, position, item));
		username.setOnClickListener(new OpenUserInfoClickListener(this, item));

	}
		
	@Override
	public void bindView(View view, int position, Object item) {
		bindItem(view, position, (TopicListInfo) item);
	}
	
	@Override
	public void onClosed() {
		
		  CommonUtils.hideSoftInput(this);
		  searchButton.setVisibility(View.GONE);
		  searchEdit.setText("");
		
	}
	 
	 @Override
	 public void onRefresh() {
		// Refresh restarts from page 0. onLoadMore increments first, so the loader sees the next
		// page number. A refresh drops the last search, so all topics show again.
		page =0;
		keyword = "";
		executor.submit(new UserTopicListLoader(this));
	}
	 @Override
	 public void onLoadMore() {
			// Increments before submitting, so the loader asks for the next page. The keyword is
			// kept, so paging continues within a search.
			page++;
			executor.submit(new UserTopicListLoader(this));
		}

	/**
	 * Only request 101 with RESULT_OK and a "loginSusses" extra of 1 reloads the list, with the
	 * new user id, and shows the success toast. Every result is still passed on to the superclass.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
			case 101: {			
				if (Activity.RESULT_OK == resultCode) {
					Bundle extra=data.getExtras();
					if (extra!=null) {
						int publishLogin=extra.getInt("loginSusses");
						if (publishLogin==1) {
							loadTopics();
							CommonUtils.showToastRes(context, R.string.login_susses);
						}
					}
				}
				break;
			}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.usertopiclist);
		 // context must be set before initViews and loadTopics, because both use it to read
		 // resources and preferences.
		 context=this;
		 Intent intent=getIntent();
		topicType=intent.getStringExtra("type");
		 personId=intent.getIntExtra("personId",0);
		 nickname=intent.getStringExtra("nickname");
		 initViews();
		loadTopics();
	}

	@Override
	public void onDestroy() {
		// Dismisses the loading dialog and stops the pool from accepting new loader tasks.
		loadingDialog = CommonUtils.dismissDialog(loadingDialog);	
		executor.shutdown();
		super.onDestroy();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// A null list means nothing has been stored yet, so nothing happens. An empty list
		// triggers a new load with a loading dialog. Otherwise, when notifications are on, the
		// item at the last bound position is refreshed.
		if(topics != null){
			if(topics.size() == 0){
	    		loadingDialog = CommonUtils.createLoadingDialog(context);		
				executor.submit(new UserTopicListLoader(this));
	    	} else if(AppSettings.notificationsEnabled) {
				// The task receives the user id, topic id and hot score of that item, all as
				// strings.
				new TopicDetailTask2(this).execute(String.valueOf(userId),
					String.valueOf(((TopicListInfo)adapter.getItemAt(currentPosition)).getTopicId()),
					String.valueOf(((TopicListInfo)adapter.getItemAt(currentPosition)).getHotScore()));
	    	}
		}
	}

}
