/*
 * Shows a waterfall list of topics, fetched page by page on a four-thread pool, with results
 * applied by FragmentLoadHandler. The first load waits until the page is both visible and has its
 * executor, whichever comes last, and each onStop re-arms it. Pull-to-refresh, the retry view and
 * onComplete reload page 0, while load-more advances page. Each bound row wires image, like,
 * avatar and name taps to listeners that share this fragment's position, userId, prefs and adapter
 * fields.
 */
package com.calretor.chumenla.collocation;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import com.calretor.chumenla.view.xlist.PinterestView;
import com.calretor.chumenla.view.xlist.XListViewListener;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TopicListFragment2 extends TrackedFragment implements
		AdapterCallback, XListViewListener {
	/**
	 * Set in onAttach. The listeners and tasks use it for dialogs, toasts, preferences and
	 * starting activities.
	 */
	Activity activity;
	PinterestView pinterestView;// 瀑布流
	/**
	 * Rows of the most recent fetch, read by the load handler; if null, a successful result
	 * changes no rows.
	 */
	List topicList = null;// 话题数据列表

	ExecutorService executor;
	/**
	 * Pool size for the executor created in initData; fetches beyond four at once wait in its
	 * queue.
	 */
	private static int threadCount = 4;
	Handler handler;
	private LinearLayout breakLayout;

	/**
	 * Error view that the load handler swaps with pinterestView when page 0 cannot connect.
	 */
	ScrollView scrollView;

	Dialog progressDialog;
	/**
	 * True until the first visible load is submitted; onStop sets it back so the next visible hint
	 * fetches again.
	 */
	private boolean firstLoad = true;
	/**
	 * Last value passed to setUserVisibleHint. onActivityCreated replays it, and onPause checks
	 * it.
	 */
	private boolean visibleToUser;
	/**
	 * Zero-based page index for each fetch. onLoadMore increments it, and the load handler
	 * decrements it when a later page fails.
	 */
	int page = 0;

	/**
	 * Set to each row's view count during binding and shown as that row's like count.
	 */
	int likeCount = 0;
	/**
	 * Last bound or clicked row; read by onScrollStateChanged, onPause and the result tasks.
	 */
	int position = 0;
	// Last bound row, for the back-to-top tip.
	int boundPosition = 0;

	TopicListInfo selectedTopic;

	protected DelegatingListAdapter adapter;
	protected ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions headImageOptions,imageOptions;
	TextView topButton;

	SharedPreferences prefs;
	/**
	 * 0 means not logged in; the like listener opens the login screen in that case.
	 */
	int userId = 0;

	String city = "";// 城市
	int orderId;

	/**
	 * Set in onActivityCreated to the most recently created fragment; getInstance returns null
	 * before then.
	 */
	private static TopicListFragment2 instance;

	public static TopicListFragment2 getInstance() {
		return instance;
	}

	/**
	 * Must run before any fetch, because onRefresh, onLoadMore and the retry listener submit
	 * straight to the executor created here.
	 */
	private void initData() {
		prefs = activity
				.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		userId = prefs.getInt("UserID", 0);
		imageOptions = ImageHelper.buildDisplayOptions();
		headImageOptions= ImageHelper.buildUserHeadOptions();
		// 创建线程池
		executor = Executors.newFixedThreadPool(threadCount);
		// Created on the thread running onActivityCreated, so FragmentLoadHandler handles its
		// messages on that thread.
		handler = new FragmentLoadHandler(this);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		View v = inflater.inflate(R.layout.pinterestview, null);// 定义根目录
		scrollView = (ScrollView) v.findViewById(R.id.error);
		pinterestView = (PinterestView) v.findViewById(R.id.pinterList);// 从主视图中获取控件
		pinterestView.setXListViewListener(this);// 设置XListViewListener监听器
		pinterestView.setVisibility(View.VISIBLE);// 设置为显示
		breakLayout = (LinearLayout) v.findViewById(R.id.again_break);
		topButton = (TextView) v.findViewById(R.id.img_top);
		// This fragment is passed as the AdapterCallback; its createView and bindView cast each
		// item to TopicListInfo.
		adapter = new DelegatingListAdapter(inflater, this);
		topButton.setOnClickListener(new ScrollTopClickListener(this));
		breakLayout.setOnClickListener(new RetryClickListener(this));
		return v;
	}

	// 初始化item布局view
	public View createItemView(LayoutInflater inflater, TopicListInfo info) {
		return inflater.inflate(R.layout.show_coll_list_item, null);
	}

	@Override
	public View createView(LayoutInflater inflater, Object info) {
		return createItemView(inflater, (TopicListInfo) info);
	}

	// 监听滑动到顶部
	@Override
	public void onScrollStateChanged(int state) {
		// State 0 is idle. The back-to-top button shows only when the last bound row index is
		// above 15, such as 16; any other state hides it.
		if (state == 0) {
			if (15 < boundPosition) {
				topButton.setVisibility(View.VISIBLE);
			}
		} else {
			topButton.setVisibility(View.GONE);
		}
	}

	@Override
	public void onAttach(Activity activity) {
		// Stored before super.onAttach, so initData and every later callback can use it.
		this.activity = activity;

		super.onAttach(activity);
	}

	// 设置item布局view
	public void bindItemView(View v, int tag, TopicListInfo info) {
		LinearLayout.LayoutParams LayoutParams;

		final TextView clientNameView = (TextView) v
				.findViewById(R.id.tv_clientname);
		ImageView showImageView = (ImageView) v.findViewById(R.id.show_image);
		ImageView userPicView = (ImageView) v
				.findViewById(R.id.user_info_head_avatar);
		final TextView userNameView = (TextView) v
				.findViewById(R.id.user_info_name);
		TextView likeCountView = (TextView) v
				.findViewById(R.id.user_info_likecount);
		TextView commentCountView = (TextView) v
				.findViewById(R.id.user_info_watchcount);
		TextView postTimeView = (TextView) v.findViewById(R.id.tv_send_time);
		TextView topicTitleView = (TextView) v.findViewById(R.id.tv_Summary);
		final TextView addressView = (TextView) v
				.findViewById(R.id.tv_adr);

		Drawable drawable;
		
		// Recorded for the back-to-top check. It is set by binding order, not by which row is at
		// the top of the screen.
		boundPosition = tag;

		userNameView.setText(info.getTagThree());// 设置用户名
		postTimeView.setText(DateUtils.formatRelativeTime(info.getTitle()));// 设置发布时间
		String mCity = info.getTagOne().trim();
		// A blank or literal "null" city hides the address. A trailing 市 is then stripped, so a
		// city that is only 市 ends up hidden as well.
		if ("".equals(mCity) || "null".equals(mCity)) {
			addressView.setVisibility(View.GONE);
		} else {
			if (mCity.endsWith("市")) {
				mCity = mCity.substring(0, mCity.length() - 1);
			}
			if ("".equals(mCity)) {
				addressView.setVisibility(View.GONE);
			} else {
				addressView.setText(mCity);
				addressView.setVisibility(View.VISIBLE);
			}
		}

		// Category "1" picks the iPhone label and icon, anything else Android. A non-empty
		// moderator text then replaces the label but keeps the icon.
		if (info.getCategory().equals("1")) {
			clientNameView.setText("iPhone");
			drawable = getResources().getDrawable(R.drawable.ico_iphone);
		} else {
			clientNameView.setText("Android");
			drawable = getResources().getDrawable(R.drawable.ico_android);
		}

		if (!"".equals(info.getModerator())) {
			clientNameView.setText(info.getModerator());
		}

		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		clientNameView.setCompoundDrawables(drawable, null, null, null);
		clientNameView.setVisibility(View.VISIBLE);

		String topicTitle = info.getAuthorName();
		if ("".equals(topicTitle) || "null".equals(topicTitle)) {
			topicTitleView.setVisibility(View.GONE);
		} else {
			topicTitleView.setVisibility(View.VISIBLE);
			topicTitleView.setText(topicTitle);
		}
		// The row's view count fills the like count slot.
		likeCount = info.getViewCount();

		imageLoader.displayImage(info.getAuthorPortrait(), showImageView, imageOptions);
		LayoutParams = (LinearLayout.LayoutParams) showImageView
				.getLayoutParams();
		// Height is level times the column width over status, in integer maths. Here the column
		// width is half the screen width minus the right padding. For example, 1080 pixels with
		// padding 10 gives 530, and level 600 with status 400 gives 600 × 530 / 400 = 795. A
		// status of 0 throws ArithmeticException.
		int mWidth = this.activity.getResources().getDisplayMetrics().widthPixels / 2
				- showImageView.getPaddingRight();
		LayoutParams.height = info.getLevel() * mWidth / info
				.getStatus();
		showImageView.setLayoutParams(LayoutParams);

		imageLoader.displayImage(info.getTagFour(), userPicView,
				headImageOptions);

		// Floor count acts as the liked flag: 0 draws the normal like icon, and any other value
		// draws the pressed one.
		int LikeNum = info.getFloorCount();
		likeCountView.setText(likeCount + "");
		commentCountView.setText(info.getReplyCount() + "");

		if (LikeNum == 0) {
			drawable = this.activity.getResources().getDrawable(
					R.drawable.like_normal);
		} else {
			drawable = this.activity.getResources().getDrawable(
					R.drawable.like_pressed);
		}
		drawable.setBounds(0, 0, drawable.getMinimumWidth(),
				drawable.getMinimumHeight());
		likeCountView.setCompoundDrawables(drawable, null, null, null);

		// New listeners are made on every bind, so a reused view captures this row's position and
		// info.
		userPicView.setOnClickListener(new UserInfoClickListener2(this,
				info));
		showImageView
				.setOnClickListener(new ImageClickListener2(this, tag,
						info));
		likeCountView.setOnClickListener(new LikeClickListener3(this, tag, info));
		userNameView.setOnClickListener(new NameClickListener(this, info));
	}

	@Override
	public void bindView(View v, int tag, Object info) {
		bindItemView(v, tag, (TopicListInfo) info);
	}

	@Override
	public void onComplete() {
		// Re-reads the user id from preferences before reloading page 0, so the fetch uses the
		// current login.
		super.onComplete();
		prefs = activity
				.getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		userId = prefs.getInt("UserID", 0);
		page = 0;

		executor.submit(new FetchTask(this));
	}

	// 初始化
	@Override
	public void onActivityCreated(Bundle savedInstanceState) {
		initData();
		instance = this;
		Bundle localBundle = getArguments();
		// Missing arguments fall back to order 0 and an empty city; a bundle without "city" gives
		// null.
		orderId = localBundle != null ? localBundle.getInt("orderId") : 0;
		city = localBundle != null ? localBundle.getString("city") : "";
		// A page marked visible before this point loads now that the executor exists.
		setUserVisibleHint(visibleToUser);

		super.onActivityCreated(savedInstanceState);
	}

	// 用于在fragment可见或不可见时判断是否执行某些操作
	@Override
	public void setUserVisibleHint(boolean visible) {
		super.setUserVisibleHint(visible);
		this.visibleToUser = visible;
		// The executor check keeps a hint that arrives before initData from submitting anything.
		// The loading dialog is shown only for this first load.
		if (visible && firstLoad && executor != null) {
			firstLoad = false;
			page = 0;
			progressDialog = CommonUtils.createLoadingDialog(activity);

			executor.submit(new FetchTask(this));
		}
	}

	@Override
	public void onRefresh() {
		// Resetting page first makes the handler treat the response as a first page and replace
		// the rows.
		page = 0;
		executor.submit(new FetchTask(this));
	}

	@Override
	public void onLoadMore() {
		// Incremented before the fetch; the load handler steps it back if that page comes back
		// empty or failed.
		page++;
		executor.submit(new FetchTask(this));
	}

	// 可见且标记已设置时,重新请求当前条目详情
	@Override
	public void onPause() {
		super.onPause();
		// Re-fetches the row at the shared position only while the page is visible and the flag is
		// set.
		if (visibleToUser && AppSettings.notificationsEnabled) {
			new ListDetailTask(this)
					.execute(new String[] {
							String.valueOf(this.userId),
							String.valueOf(((TopicListInfo) this.adapter
									.getItemAt(this.position)).getTopicId()),
							"0" });
		}
	}

	@Override
	public void onStop() {
		// Re-arms the first-load check so the next visible hint reloads from page 0.
		firstLoad = true;
		super.onStop();
	}

	// 重新加载
	public void reloadData() {
		// 提交一个获取列表任务到任务池，如果有闲置的线程，那么就由此线程执行该任务，并把结果存放在Future中
		executor.submit(new FetchTask(this));
	}

}
