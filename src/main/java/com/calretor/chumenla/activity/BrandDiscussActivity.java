/*
 * Pages through the posts about one brand. onCreate reads the brand id, starts a two-thread pool
 * and a handler, and submits BrandDiscussLoadRunnable for page 0. onRefresh resets page to 0 and
 * onLoadMore moves it forward before submitting the same runnable, which gets the activity and so
 * its page and brandId. onDestroy shuts the pool down.
 */
package com.calretor.chumenla.activity;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.TopicListAdapter2;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.view.xlist.XListView;
import com.calretor.chumenla.view.xlist.XListViewListener2;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The posts that talk about one brand, page by page. The brand is the user id sent as
 * "personId".
 */
public class BrandDiscussActivity extends BaseActivity implements XListViewListener2 {

	int brandId;
	/**
	 * Zero-based; the first page is 0.
	 */
	int page = 0;
	Context context;
	List items;
	Handler handler;
	ExecutorService executor;
	Dialog loadingDialog;
	View errorView;
	XListView listView;
	TopicListAdapter2 adapter;

	private ImageView backButton;
	private TextView titleView;
	private LinearLayout againBreakLayout;

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setImageResource(R.drawable.top_back);
		backButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText(R.string.brand_discussion);
		errorView = (ScrollView) findViewById(R.id.error);
		againBreakLayout = (LinearLayout) findViewById(R.id.again_break);
		listView = (XListView) findViewById(R.id.xListView);
		listView.setPullLoadEnable(true);

		backButton.setOnClickListener(new BrandDiscussBackListener(this));
		againBreakLayout.setOnClickListener(new BrandDiscussRefreshListener(this));
	}

	@Override
	public void onRefresh() {
		page = 0;
		executor.submit(new BrandDiscussLoadRunnable(this));
	}

	@Override
	public void onLoadMore() {
		// The page advances before the load is queued; with two threads, two loads can run at the
		// same time.
		page++;
		executor.submit(new BrandDiscussLoadRunnable(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.brand_discuss);
		context = this;
		// 0 when the extra is missing.
		brandId = getIntent().getIntExtra("personId", 0);
		executor = Executors.newFixedThreadPool(2);
		handler = new BrandDiscussHandler(this);
		initViews();
		loadingDialog = CommonUtils.createLoadingDialog(context);
		executor.submit(new BrandDiscussLoadRunnable(this));
	}

	@Override
	protected void onDestroy() {
		// Already queued loads may still finish, but the pool accepts no new ones.
		executor.shutdown();
		super.onDestroy();
	}
}
