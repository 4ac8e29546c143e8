package com.calretor.chumenla.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.TopicListAdapter;
import com.calretor.chumenla.application.AppSettings;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.view.xlist.XListView;
import com.calretor.chumenla.view.xlist.XListViewListener2;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The JZ topic list of the found tab: pages of 20 topics of type "4", pulled to refresh and
 * pushed to load more.
 */
public class ShowJZTopicActivity extends BaseActivity implements XListViewListener2 {

	private static ShowJZTopicActivity me;

	Context context;
	int userId;
	SharedPreferences prefs;
	int page = 0;
	List topicList;
	TopicListAdapter topicAdapter;
	XListView listView;
	View errorView;
	Dialog loadingDialog;
	ExecutorService executor;
	Handler handler;
	int selectedIndex;
	TopicListInfo currentTopic;

	private ImageView backButton;
	private ImageView addButton;
	private TextView titleView;
	private LinearLayout againBreakLayout;

	/**
	 * The instance most recently created, until it is destroyed; a topic posted elsewhere reloads
	 * it.
	 */
	public static ShowJZTopicActivity getInstance() {
		return me;
	}

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setImageResource(R.drawable.top_back);
		backButton.setVisibility(View.VISIBLE);
		addButton = (ImageView) findViewById(R.id.top_btn_right);
		addButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText(R.string.jz_topic);
		errorView = (ScrollView) findViewById(R.id.error);
		againBreakLayout = (LinearLayout) findViewById(R.id.again_break);
		listView = (XListView) findViewById(R.id.xListView);
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);

		backButton.setOnClickListener(new JzTopicCloseListener(this));
		addButton.setOnClickListener(new JzTopicAddClickListener(this));
		againBreakLayout.setOnClickListener(new JzTopicRefreshListener(this));
		listView.setOnItemClickListener(new JzTopicItemClickListener(this));
	}

	/**
	 * Reloads the user and the first page, after a login or after a new topic was posted.
	 */
	@Override
	public void loadUserInfo() {
		super.loadUserInfo();
		userId = prefs.getInt("UserID", 0);
		onRefresh();
	}

	@Override
	public void onRefresh() {
		page = 0;
		executor.submit(new JzTopicFetchRunnable(this));
	}

	@Override
	public void onLoadMore() {
		page++;
		executor.submit(new JzTopicFetchRunnable(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_jztopic);
		context = this;
		me = this;
		prefs = getSharedPreferences("userinfo", 0);
		userId = prefs.getInt("UserID", 0);
		executor = Executors.newFixedThreadPool(2);
		handler = new JzTopicHandler(this);
		initViews();
		loadingDialog = CommonUtils.createLoadingDialog(context);
		executor.submit(new JzTopicFetchRunnable(this));
	}

	@Override
	protected void onDestroy() {
		executor.shutdown();
		if (me == this) {
			me = null;
		}
		super.onDestroy();
	}

	/**
	 * Back from a topic's detail, the flag asks for a silent re-check of the opened row, which
	 * JzTopicDetailTask drops when the topic was deleted.
	 */
	@Override
	protected void onResume() {
		super.onResume();
		if (AppSettings.notificationsEnabled && topicAdapter != null && selectedIndex < topicAdapter.getCount()) {
			new JzTopicDetailTask(this).execute(String.valueOf(userId),
					String.valueOf(((TopicListInfo) topicAdapter.getItem(selectedIndex)).getTopicId()), "4");
		}
	}
}
