/*
 * Shows a paged list of activities in an XListView whose rows are built and filled through the
 * adapter callbacks createView and bindView. Data is fetched by LoadTopicsTask on a fixed thread
 * pool, and a ShowAcLoadHandler is created for the main thread. onCreate runs initViews, which
 * makes the adapter and registers this activity as the pull listener, then bindListeners, then
 * loadData, which creates the pool and submits the first load. onDestroy shuts the pool down.
 */
package com.calretor.chumenla.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.AdapterCallback;
import com.calretor.chumenla.adapter.DelegatingListAdapter;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.image.task.TopicImageLoader;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.view.ScaleImageView;
import com.calretor.chumenla.view.xlist.XListView;
import com.calretor.chumenla.view.xlist.XListViewListener2;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * AdapterCallback supplies item creation and binding. onRefresh() and onLoadMore() differ only in the loadMode they
 * set before submitting LoadTopicsTask.
 */
public class ShowAcActivity extends BaseActivity implements AdapterCallback,
		XListViewListener2 {

	private TextView titleView;

	private ImageView backButton;

	protected DelegatingListAdapter adapter;

	XListView listView;

	/**
	 * Size of the pool created in loadData. onRefresh() and onLoadMore() submit to it, so onCreate must run
	 * loadData before any list callback.
	 */
	private static int threadCount = 4;

	List topicList;

	private SharedPreferences prefs;

	int page, userId;
	
	/**
	 * "0" means refresh and "1" means load more; the first load in loadData uses the initial "0".
	 */
	String loadMode = "0";

	ExecutorService executor;

	Context context;

	Dialog loadingDialog;

	ScrollView errorView;

	private LinearLayout againBreakLayout;

	protected ImageLoader imageLoader = ImageLoader.getInstance();

	private TopicImageLoader photoLoader;

	Handler handler;

	TopicListInfo topicInfo;

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setImageResource(R.drawable.top_back);
		backButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText(getResources().getString(R.string.activity));

		errorView = (ScrollView) findViewById(R.id.error);
		againBreakLayout = (LinearLayout) findViewById(R.id.again_break);
		listView = (XListView) findViewById(R.id.xListView);
		listView.setVisibility(View.VISIBLE);
		listView.setXListViewListener(this);
		adapter = new DelegatingListAdapter(getLayoutInflater(), this);

	}

	private void bindListeners() {
		backButton.setOnClickListener(new ShowAcBackClickListener(this));
		againBreakLayout
				.setOnClickListener(new ShowAcErrorRetryClickListener(this));
		listView.setOnItemClickListener(new ShowAcItemClickListener(this));
	}

	/**
	 * Reads the stored user id and creates the loading dialog, the pool and the handler before the
	 * first task is submitted, so all are set when the task runs.
	 */
	private void loadData() {
		prefs = context.getSharedPreferences("userinfo", 0);
		userId = prefs.getInt("UserID", 0);
		loadingDialog = CommonUtils.createLoadingDialog(context);
		executor = Executors.newFixedThreadPool(threadCount);
		handler = new ShowAcLoadHandler(this);
		executor.submit(new LoadTopicsTask(this));

	}

	public View createItemView(LayoutInflater inflater, TopicListInfo info) {
		// Inflating with a null parent ignores the layout_* attributes of the row's root view.
		View convertView = inflater.inflate(R.layout.show_activity_list_item,
				null);
		return convertView;
	}

	@Override
	public View createView(LayoutInflater inflater, Object item) {
		return createItemView(inflater, (TopicListInfo) item);
	}

	@Override
	public void onRefresh() {
		loadMode = "0";
		executor.submit(new LoadTopicsTask(this));
	}

	public void bindItemView(View convertView, int position,
			TopicListInfo topicInfo) {
		ScaleImageView showImage = (ScaleImageView) convertView
				.findViewById(R.id.iv_show_activity);
		ImageView statusImage = (ImageView) convertView
				.findViewById(R.id.iv_status);
		TextView titleText = (TextView) convertView.findViewById(R.id.tv_title);
		TextView timeText = (TextView) convertView.findViewById(R.id.tv_time);
		TextView countText = (TextView) convertView
				.findViewById(R.id.tv_count);

		// getStatus holds the picture width (PicWidth) and getLevel its height (PicHeight).
		int bmpW = topicInfo.getStatus();
		int bmpH = topicInfo.getLevel();
		// Example for displayH: screen 720, padding 20 px, bmpH 600, bmpW 400 gives (720 - 40) *
		// 600 / 400 = 1020. Multiplying first keeps truncation to the end. A bmpW of 0 (no size
		// from the server) leaves the height to the picture. The width is set to the full screen,
		// not the padded width.
		int displayW = CommonUtils.getScreenWidth(this);
		// scale the image height to the padded screen width
		int displayH = bmpW == 0 ? ViewGroup.LayoutParams.WRAP_CONTENT
				: (displayW - getResources().getDimensionPixelSize(
						R.dimen.show_collocation_image_padding) * 2)
				* bmpH / bmpW;
		// Changes the existing params object in place rather than passing a new one to
		// setLayoutParams.
		ViewGroup.LayoutParams params = showImage.getLayoutParams();
		params.width = displayW;
		params.height = displayH;
		// A new TopicImageLoader is created for every bound row and replaces the field, taking the
		// picture height and width read above.
		photoLoader = new TopicImageLoader(this, bmpH, bmpW);
		photoLoader.loadImage(topicInfo.getAuthorPortrait(), showImage);
		// getLikeCount holds the activity state here: 1 selects the ac_status_being image, 2
		// ac_status_end, and any other value ac_status_will.
		int status = topicInfo.getLikeCount();
		if (status==1) { statusImage.setImageResource(R.drawable.ac_status_being); }
		else if (status==2) { statusImage.setImageResource(R.drawable.ac_status_end); }
		else { statusImage.setImageResource(R.drawable.ac_status_will); }
		titleText.setText(topicInfo.getCoverUrl());
		// Shows the two values from getThumbUrl and getImageUrl joined by " 至 ".
		timeText.setText(topicInfo.getThumbUrl() + " 至 " + topicInfo.getImageUrl());
		countText.setText(topicInfo.getFlagA() + "人参加");
	}

	@Override
	public void bindView(View convertView, int position, Object item) {
		bindItemView(convertView, position, (TopicListInfo) item);
	}

	@Override
	public void onLoadMore() {
		loadMode = "1";
		executor.submit(new LoadTopicsTask(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_activity);
		context = this;
		initViews();
		bindListeners();
		loadData();
	}

	@Override
	protected void onDestroy() {
		// shutdown lets queued tasks finish but rejects new submissions, so an onRefresh or
		// onLoadMore arriving after this would throw RejectedExecutionException.
		executor.shutdown();
		super.onDestroy();
	}
}
