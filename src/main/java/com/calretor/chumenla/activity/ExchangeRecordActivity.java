/*
 * Lists the user's exchange records in a pull-to-refresh XListView. Loading runs off the UI
 * thread: each load submits an ExchangeRecordLoader, built with this activity, to a fixed pool.
 * The loaders read the shared fields userId, password and page, and an ExchangeRecordHandler
 * handles work passed back to the UI thread. onCreate must set prefs, executor and handler before
 * the first submit, and onDestroy shuts the pool down.
 */
package com.calretor.chumenla.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.ExchangeAdapter;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.view.xlist.XListView;
import com.calretor.chumenla.view.xlist.XListViewListener2;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ExchangeRecordActivity extends BaseActivity implements
		XListViewListener2 {
	/**
	 * Static, so every instance makes a pool of 4 threads.
	 */
	private static int threadPoolSize = 4;
	Handler handler;
	private ExecutorService executor;
	XListView listView;
	private ImageView backButton;
	private TextView titleView;

	Dialog loadingDialog;
	private SharedPreferences prefs;
	Context context;
	int userId = 0;
	/**
	 * A zero-based page index: onRefresh resets it to 0 and onLoadMore adds 1 before submitting,
	 * so the loader sees the page it should fetch.
	 */
	int page = 0;
	String password = "";
	ExchangeAdapter adapter;
	List records;

	private void initViews() {
		listView = (XListView) findViewById(R.id.xListView);
		// Load-more is off at the start, so only pull-to-refresh can trigger a reload.
		listView.setPullLoadEnable(false);

		backButton = (ImageView) findViewById(R.id.top_btn_left);
		titleView = (TextView) findViewById(R.id.top_title);
		backButton.setImageResource(R.drawable.top_back);
		backButton.setVisibility(View.VISIBLE);
		titleView.setText(R.string.call_exchange_record);

	}

	private void initListeners() {

		backButton.setOnClickListener(new ExchangeRecordBackClickListener(this));
	}

	@Override
	public void onRefresh() {
		this.page = 0;
		executor.submit(new ExchangeRecordLoader(this));
	}

	@Override
	public void loadUserInfo() {
		// Credentials are read again here, so a login or logout made elsewhere shows up in the
		// next load.
		userId = prefs.getInt("UserID", 0);
		password = prefs.getString("UserPw", "");
		super.loadUserInfo();
	}

	@Override
	public void onLoadMore() {
		page = page + 1;
		executor.submit(new ExchangeRecordLoader(this));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.exchangelist);
		context = this;
		initViews();
		initListeners();

		prefs = getSharedPreferences("userinfo", 0);
		// The pool has to exist before the submit below; onRefresh and onLoadMore also depend on
		// it.
		executor = Executors.newFixedThreadPool(threadPoolSize);
		handler = new ExchangeRecordHandler(this);
		userId = prefs.getInt("UserID", 0);
		password = prefs.getString("UserPw", "");
		
		// The adapter starts with a null list; records stays null until a loader fills it.
		adapter=new ExchangeAdapter(context, null);

		loadingDialog = CommonUtils.createLoadingDialog(context);
		executor.submit(new ExchangeRecordLoader(this));
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// The null check covers an onCreate that stopped before the pool was made; shutdown
		// rejects new tasks but lets submitted ones finish.
		if (executor != null) {
			executor.shutdown();
		}
	}
}
