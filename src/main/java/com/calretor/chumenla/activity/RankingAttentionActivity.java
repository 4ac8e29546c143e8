/*
 * Lists one ranking, chosen by the "ranktype" extra. Every load path submits a
 * RankingAttentionLoadRunnable to a four-thread pool: first start, onRefresh, onLoadMore,
 * loadUserInfo, and a successful return for request 107. RankingAttentionHandler is built before
 * the first submit. onResume calls deleteTopic on the adapter when
 * AppSettings.notificationsEnabled is set, and onDestroy shuts the pool down.
 */
package com.calretor.chumenla.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.application.AppSettings;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.view.xlist.XListView;
import com.calretor.chumenla.view.xlist.XListViewListener2;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RankingAttentionActivity extends BaseActivity implements XListViewListener2 {

	private TextView titleText;
	private LinearLayout retryLayout;
	ScrollView errorView;
	private ImageView backButton;

	XListView listView;

	List items;
	int rankType;
	Context context;

	com.calretor.chumenla.adapter.RankingAttentionAdapter adapter;

	Handler handler;
	/**
	 * Static, so every instance shares one value; each instance still creates its own pool in
	 * onCreate.
	 */
	private static int threadPoolSize = 4;
	ExecutorService executor;

	Dialog dialog;

	private SharedPreferences userPrefs;
	int userId = 0;

	private void initViews() {
		// A missing extra defaults to 3, which the chain below titles as the all-time popularity
		// list. Values outside 1 to 6 leave the title as the layout sets it.
		rankType = getIntent().getIntExtra("ranktype", 3);

		listView = (XListView) findViewById(R.id.xListView);
		listView.setPullLoadEnable(false);

		errorView = (ScrollView) findViewById(R.id.error);
		retryLayout = (LinearLayout) findViewById(R.id.again_break);
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		titleText = (TextView) findViewById(R.id.top_title);
		backButton.setImageResource(R.drawable.top_back);
		backButton.setVisibility(View.VISIBLE);

		// Uses the same numbering as RankingActivity: 1 week, 2 month, 3 all, 4 praise_people, 5
		// score, 6 wardrobe.
		if (rankType == 4) {
			titleText.setText(this.getResources().getString(R.string.praise_people));
		} else if (rankType == 1) {
			titleText.setText(this.getResources().getString(R.string.popular_week));// 一周人气最旺
		} else if (rankType == 2) {
			titleText.setText(this.getResources().getString(R.string.popular_month));// 月人气最旺
		} else if (rankType == 3) {
			titleText.setText(this.getResources().getString(R.string.popular_all));// 全部人气最旺
		} else if (rankType == 5) {
			titleText.setText(this.getResources().getString(R.string.ranking_score));// 积分榜
		} else if (rankType == 6) {
			titleText.setText(this.getResources().getString(R.string.ranking_wardrobe));// 衣橱
		}
	}

	private void setListeners() {
		retryLayout.setOnClickListener(new RankingAttentionRefreshClick(this));
		backButton.setOnClickListener(new RankingAttentionBackClick(this));
	}

	@Override
	public void onRefresh() {
		// This is the same runnable as every other load path; several submits can run at once on
		// the four threads.
		executor.submit(new RankingAttentionLoadRunnable(this));
	}

	@Override
	public void loadUserInfo() {
		// The id is read before submitting, so the new load sees the current user; super runs
		// last.
		this.userId = userPrefs.getInt("UserID", 0);
		executor.submit(new RankingAttentionLoadRunnable(this));
		super.loadUserInfo();
	}

	@Override
	public void onLoadMore() {
		executor.submit(new RankingAttentionLoadRunnable(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		// Only RESULT_OK for request 107 reloads: it re-reads the id, creates a loading dialog and
		// submits a load. Any other request or result goes straight to super.
		case 107: {
			if (Activity.RESULT_OK == resultCode) {
				this.userId = userPrefs.getInt("UserID", 0);
				dialog = CommonUtils.createLoadingDialog(context);
				this.executor.submit(new RankingAttentionLoadRunnable(this));
				break;
			}
		}
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ranking_attention);
		context = this;
		initViews();
		setListeners();

		// userPrefs must be set before loadUserInfo or onActivityResult read from it.
		userPrefs = getSharedPreferences("userinfo", Context.MODE_PRIVATE);
		// The pool and handler are in place before the first submit below.
		this.executor = Executors.newFixedThreadPool(threadPoolSize);
		this.handler = new RankingAttentionHandler(this);
		this.userId = userPrefs.getInt("UserID", 0);
		dialog = CommonUtils.createLoadingDialog(context);
		this.executor.submit(new RankingAttentionLoadRunnable(this));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// adapter is null until the first load returns, so the flag waits for it.
		if (AppSettings.notificationsEnabled && this.adapter != null) {
			this.adapter.deleteTopic();
		}
	}

	@Override
	protected void onDestroy() {
		if (this.executor != null) {
			// shutdownNow interrupts running loads and drops queued ones. executor is null only if
			// onCreate did not reach the line that creates it.
			this.executor.shutdownNow();
		}
		super.onDestroy();
	}
}
