/*
 * Shows one user's JZ topic list, a page at a time, and loads every page off the main thread.
 * onCreate reads the logged-in user id from the "userinfo" preferences and the personId and type
 * extras from the intent, then builds a two-thread pool, a JZTopicListHandler and the views, in
 * that order. It queues the first JZTopicListLoader only after all of these fields are set. The
 * list's pull and load callbacks change pageIndex and searchText and queue another loader, and
 * each loader is handed this activity. The pool is shut down in onDestroy.
 */
package com.calretor.chumenla.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.TopicListAdapter;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.view.xlist.XListView;
import com.calretor.chumenla.view.xlist.XListViewListener2;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A user's JZ topics (type "0") or the JZ topics they liked (type "1"), 20 a page, with a
 * keyword search.
 */
public class UserJZTopicListActivity extends BaseActivity implements XListViewListener2 {

	Context context;
	int userId;
	int personId;
	/**
	 * Zero-based page number for the next load: onRefresh sets it back to 0 and onLoadMore raises
	 * it by one.
	 */
	int pageIndex = 0;
	String type;
	/**
	 * An empty string means no keyword. onRefresh clears it, so pulling to refresh ends an active
	 * search.
	 */
	String searchText = "";
	List items;
	TopicListInfo topicInfo;
	TopicListAdapter adapter;
	XListView listView;
	View errorView;
	EditText searchEdit;
	View searchButton;
	Dialog loadingDialog;
	/**
	 * Fixed pool of two threads, so a refresh and a load-more can run at the same time.
	 */
	ExecutorService executor;
	Handler handler;

	private ImageView backButton;
	private TextView titleView;
	private LinearLayout againBreakLayout;

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setImageResource(R.drawable.top_back);
		backButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.top_title);
		// Putting the constant first means a missing "type" extra (null) takes the else branch and
		// shows the liked title.
		if ("0".equals(type)) {
			titleView.setText(R.string.issue_jztopic);
		} else {
			titleView.setText(R.string.like_jztopic);
		}
		errorView = (ScrollView) findViewById(R.id.error);
		againBreakLayout = (LinearLayout) findViewById(R.id.again_break);
		searchEdit = (EditText) findViewById(R.id.et_search);
		searchButton = (TextView) findViewById(R.id.tv_search);
		listView = (XListView) findViewById(R.id.xListView);
		// Loading more pages starts off disabled; only the XListView's own setting decides when it
		// becomes possible.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);

		backButton.setOnClickListener(new UserJZTopicCloseListener(this));
		againBreakLayout.setOnClickListener(new UserJZTopicRefreshListener(this));
		searchEdit.setOnClickListener(new UserJZTopicSearchShowListener(this));
		searchButton.setOnClickListener(new UserJZTopicSearchListener(this));
		listView.setOnItemClickListener(new JZTopicItemClickListener(this));
	}

	@Override
	public void onRefresh() {
		// The page and the keyword are reset before the loader is queued, because the loader is
		// built from this activity's current fields.
		pageIndex = 0;
		searchText = "";
		executor.submit(new JZTopicListLoader(this));
	}

	@Override
	public void onLoadMore() {
		// The page is raised before the submit, so the loader asks for the next page: after page 0
		// is shown, the first load-more asks for page 1.
		pageIndex++;
		executor.submit(new JZTopicListLoader(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_jztopic_list);
		context = this;
		// Mode 0 is Context.MODE_PRIVATE. UserID is 0 when nobody has logged in.
		SharedPreferences prefs = getSharedPreferences("userinfo", 0);
		userId = prefs.getInt("UserID", 0);
		// personId is 0 when the intent has no such extra.
		personId = getIntent().getIntExtra("personId", 0);
		type = getIntent().getStringExtra("type");
		executor = Executors.newFixedThreadPool(2);
		handler = new JZTopicListHandler(this);
		initViews();
		loadingDialog = CommonUtils.createLoadingDialog(context);
		executor.submit(new JZTopicListLoader(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// shutdownNow interrupts running loaders and drops any that are still queued.
		executor.shutdownNow();
	}
}
