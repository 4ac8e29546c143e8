/*
 * onCreate sets up the screen and submits WardrobeCollFetchRunnable, given this activity, to a
 * two-thread executor, with a WardrobeCollHandler built beforehand on the main thread. The page
 * field is the state shared between loads: onRefresh resets it to 0 and onLoadMore adds 1 before
 * each submit. DelegatingListAdapter calls back into createView and bindView for its rows. A
 * result with request code 101 and RESULT_OK triggers a refresh.
 */
package com.calretor.chumenla.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.AdapterCallback;
import com.calretor.chumenla.adapter.DelegatingListAdapter;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.ImageHelper;
import com.calretor.chumenla.view.xlist.PinterestView;
import com.calretor.chumenla.view.xlist.XListViewListener;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 我的搭配: the user's saved collocations (topic type 7), 20 a page. With "IsSelected" a tap
 * returns the collocation's pictures as "Uri" instead of opening it.
 */
public class ShowWardrobeCollActivity extends BaseActivity implements AdapterCallback, XListViewListener {

	Context context;
	DelegatingListAdapter adapter;
	PinterestView listView;
	View selectBar;
	View loadingView;
	List results;
	int userId;
	int wardrobeId;
	/**
	 * 0-based page index. After a refresh, the third fetch runs with page 2.
	 */
	int page = 0;
	int position;
	boolean selectMode;
	TopicListInfo topicInfo;
	Handler handler;
	ExecutorService executor;
	Dialog progressDialog;
	Dialog loadingDialog;
	private DisplayImageOptions imageOptions;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.show_wardrobe_coll);
		selectMode = getIntent().getBooleanExtra("IsSelected", false);
		userId = prefs.getInt("UserID", 0);
		// The collocations listed are always the stored user's own, so the wardrobe id is the user
		// id, 0 if none is stored.
		wardrobeId = userId;
		imageOptions = ImageHelper.buildDisplayOptions();

		((TextView) findViewById(R.id.top_title)).setText(R.string.collocation);
		ImageView backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setImageResource(R.drawable.top_back);
		backButton.setOnClickListener(new WardrobeCollBackListener(this));
		ImageView addButton = (ImageView) findViewById(R.id.top_btn_right);
		addButton.setImageResource(R.drawable.image_add);
		addButton.setOnClickListener(new WardrobeCollAddClickListener(this));
		selectBar = findViewById(R.id.rl_select);
		selectBar.setVisibility(selectMode ? View.VISIBLE : View.GONE);
		findViewById(R.id.iv_select_clear).setOnClickListener(new WardrobeCollClearListener(this));
		loadingView = findViewById(R.id.error);
		findViewById(R.id.again_break).setOnClickListener(new WardrobeCollRefreshListener(this));
		listView = (PinterestView) findViewById(R.id.pinterList);
		listView.setXListViewListener(this);

		adapter = new DelegatingListAdapter(getLayoutInflater(), this);
		// Two threads let a refresh and a load-more submitted close together run at the same time.
		// onDestroy shuts the pool down.
		executor = Executors.newFixedThreadPool(2);
		handler = new WardrobeCollHandler(this);
		progressDialog = CommonUtils.createLoadingDialog(context);
		// The first fetch runs with page 0. progressDialog is created just before the submit, so
		// it already exists when the runnable starts.
		executor.submit(new WardrobeCollFetchRunnable(this));
	}

	@Override
	public View createView(LayoutInflater inflater, Object item) {
		// Inflated with a null parent, so layout params on the item's root element are not
		// applied.
		return inflater.inflate(R.layout.wardrobe_coll_item, null);
	}

	@Override
	public void bindView(View view, int position, Object item) {
		TopicListInfo info = (TopicListInfo) item;
		ImageView image = (ImageView) view.findViewById(R.id.iv_coll);
		TextView summary = (TextView) view.findViewById(R.id.tv_coll_summary);
		// The row text is the item's author name, and its author portrait address is loaded into
		// the image with the shared display options.
		summary.setText(info.getAuthorName());
		ImageLoader.getInstance().displayImage(info.getAuthorPortrait(), image, imageOptions);
		// A new listener on each bind carries that row's position and item, so a recycled view
		// opens the entry it now shows.
		view.setOnClickListener(new WardrobeCollItemClickListener(this, position, info));
	}

	@Override
	public void onRefresh() {
		page = 0;
		executor.submit(new WardrobeCollFetchRunnable(this));
	}

	@Override
	public void onLoadMore() {
		// Incremented before submitting, so the field already holds the page being fetched.
		page++;
		executor.submit(new WardrobeCollFetchRunnable(this));
	}

	@Override
	public void onScrollStateChanged(int scrollState) {
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 新增搭配后刷新列表
		if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
			onRefresh();
		}
	}

	@Override
	protected void onDestroy() {
		// shutdown lets queued fetches finish but accepts no new ones.
		executor.shutdown();
		super.onDestroy();
	}
}
