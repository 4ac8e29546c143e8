/*
 * Searches for users by keyword and lists the matches in an XListView. The search box and search
 * button feed the package-access fields keyword and searchEditText. Each search runs as a
 * FindUserSearchTask on a 4-thread pool, and a FindUserHandler built with this activity receives
 * the results on the UI thread. Tapping a row opens that person's profile, provided the network is
 * up.
 */
package com.calretor.chumenla.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.AttentionAdapter;
import com.calretor.chumenla.data.AttentionItem;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.NetworkUtils;
import com.calretor.chumenla.view.xlist.XListView;
import com.calretor.chumenla.view.xlist.XListViewListener2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class FindUserActivity extends BaseActivity implements
		AdapterView.OnItemClickListener, XListViewListener2 {
	private TextView titleView;
	private ImageView backButton;
	XListView listView;
	TextView searchView;
	EditText searchEditText;
	Handler handler;
	private SharedPreferences prefs;
	Context context;
	int userId = 0;
	String keyword = "";
	private int poolSize = 4;
	ExecutorService executor;

	AttentionAdapter adapter;
	/**
	 * Starts as an empty, non-null list, so the size check in loadUserInfo is safe before any
	 * search.
	 */
	List users = new ArrayList();
	Dialog loadingDialog;

	private void initViews() {
		listView = (XListView) findViewById(R.id.xListView);
		// This activity receives the refresh callback; load-more is turned off on the next line,
		// so onLoadMore is never reached through the list.
		listView.setXListViewListener(this);
		listView.setPullLoadEnable(false);

		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText(getResources().getString(R.string.find_person));
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setImageResource(R.drawable.top_back);
		backButton.setVisibility(View.VISIBLE);

		searchView = (TextView) findViewById(R.id.tv_search);
		searchEditText = (EditText) findViewById(R.id.et_search);
		searchEditText.setHint(R.string.search_user);
		// Listeners are attached here, after every view they use has been found.
		initListeners();
	}

	private void initListeners() {
		backButton.setOnClickListener(new FindUserBackClickListener(this));
		searchEditText
				.setOnClickListener(new FindUserShowSearchClickListener(this));
		// The watcher gets only the search button view, so it can react to typed text without a
		// reference to the activity.
		searchEditText.addTextChangedListener(new SearchTextWatcher(searchView));
		searchView.setOnClickListener(new FindUserSearchClickListener(this));
	}

	@Override
	public void onRefresh() {
		// A pull-to-refresh runs the search again in the pool; it does not reset any paging.
		executor.submit(new FindUserSearchTask(this));
	}

	@Override
	public void onLoadMore() {

	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_user);
		context = this;
		initViews();
		prefs = context.getSharedPreferences("userinfo", 0);
		userId = prefs.getInt("UserID", 0);
		executor = Executors.newFixedThreadPool(poolSize);
		handler = new FindUserHandler(this);
	}

	@Override
	public void loadUserInfo() {

		// The user id is read again; the search is repeated only if results are already showing,
		// so an empty screen is left alone.
		userId = prefs.getInt("UserID", 0);
		if (users != null && users.size() > 0) {
			executor.submit(new FindUserSearchTask(this));
		}
		super.loadUserInfo();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Without a network a toast is shown instead, and no intent is built.
		if (NetworkUtils.isNetworkAvailable(context)) {
			Intent intent = new Intent(context, UserinfoActivity.class);
			// the list header takes position 0
			intent.putExtra("personid",
					((AttentionItem) users.get(position - 1)).getPersonId());
			context.startActivity(intent);
		} else {
			CommonUtils.showToastRes(context, R.string.networkstatus_false);
		}
	}

	@Override
	protected void onDestroy() {
		// The pool is shut down before super.onDestroy; searches already running may still finish.
		executor.shutdown();
		super.onDestroy();
	}
}
