/*
 * onCreate reads the list type, person and topic from the Intent, creates a two-thread executor
 * and a UserAttentionHandler, and builds the views. loadFirstPage then submits
 * UserAttentionLoadRunnable with this activity. pageIndex is the state the refresh and load-more
 * callbacks share: refresh sets it to 0, and load-more adds 1 before each submit. A row tap opens
 * UserinfoActivity, and a result with request code 107 and RESULT_OK reloads from page 0 with the
 * stored user id read again.
 */
package com.calretor.chumenla.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.AttentionAdapter;
import com.calretor.chumenla.data.AttentionItem;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.view.xlist.XListView;
import com.calretor.chumenla.view.xlist.XListViewListener2;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A list of users, by "attentionType": 0 my following, 1 my fans, 2 someone's following, 3 their
 * fans, 4 a topic's likers, 5 my invitees, 6 a post's likers.
 */
public class UserAttentionActivity extends BaseActivity implements XListViewListener2,
		AdapterView.OnItemClickListener {

	Context context;
	int userId;
	int personId;
	int topicId;
	/**
	 * This is 0 when the Intent has no "attentionType" extra. It picks both the title and, in
	 * loadFirstPage, where personId comes from.
	 */
	int attentionType;
	int pageIndex = 0;
	int unusedCount;
	List items;
	UserAttentionHandler handler;
	ExecutorService executor;
	Dialog loadingDialog;
	View errorView;
	TextView messageView;
	XListView listView;
	AttentionAdapter adapter;

	private ImageView backButton;
	private TextView titleView;
	private LinearLayout againBreakLayout;
	private LinearLayout loginLayout;

	private void initViews() {
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setImageResource(R.drawable.top_back);
		backButton.setVisibility(View.VISIBLE);
		titleView = (TextView) findViewById(R.id.top_title);
		String nickname = getIntent().getStringExtra("nickname");
		if (attentionType == 0) {
			titleView.setText(R.string.my_attention);
		} else if (attentionType == 1) {
			titleView.setText(R.string.my_fans);
		} else if (attentionType == 2) {
			// For types 2 and 3 the title is the "nickname" extra followed by a suffix. Without
			// the extra, string concatenation shows "null" in front.
			titleView.setText(nickname + getString(R.string.his_attention));
		} else if (attentionType == 3) {
			titleView.setText(nickname + getString(R.string.his_fans));
		} else if (attentionType == 5) {
			titleView.setText(R.string.my_invite);
		} else {
			// Types 4 and 6, and any value not matched above, show the likers title.
			titleView.setText(R.string.praise_people);
		}
		errorView = (ScrollView) findViewById(R.id.error);
		againBreakLayout = (LinearLayout) findViewById(R.id.again_break);
		messageView = (TextView) findViewById(R.id.mess);
		loginLayout = (LinearLayout) findViewById(R.id.login_confirm);
		listView = (XListView) findViewById(R.id.xListView);
		// Pull-to-load-more starts disabled.
		listView.setPullLoadEnable(false);
		listView.setXListViewListener(this);

		backButton.setOnClickListener(new UserAttentionCloseListener(this));
		againBreakLayout.setOnClickListener(new UserAttentionRefreshListener(this));
		loginLayout.setOnClickListener(new UserAttentionLoginListener(this));
	}

	/**
	 * Loads the first page for the stored user; without a login the login row shows too.
	 */
	private void loadFirstPage() {
		SharedPreferences prefs = getSharedPreferences("userinfo", 0);
		userId = prefs.getInt("UserID", 0);
		// Only types 0 and 1 read "personId" again, this time defaulting to the stored user id
		// instead of 0, so with no extra they list the signed-in user.
		if (attentionType == 0 || attentionType == 1) {
			personId = getIntent().getIntExtra("personId", userId);
		}
		// A userId of 0 means no stored login, so the login row is shown as well.
		loginLayout.setVisibility(userId == 0 ? View.VISIBLE : View.GONE);
		pageIndex = 0;
		// A new loading dialog is created on every call, including each reload after login.
		loadingDialog = CommonUtils.createLoadingDialog(context);
		executor.submit(new UserAttentionLoadRunnable(this));
	}

	@Override
	public void onRefresh() {
		pageIndex = 0;
		executor.submit(new UserAttentionLoadRunnable(this));
	}

	@Override
	public void onLoadMore() {
		pageIndex++;
		executor.submit(new UserAttentionLoadRunnable(this));
	}

	/**
	 * Row 0 is the list header; row n opens the profile of item n - 1.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (position < 1) {
			return;
		}
		Intent intent = new Intent(context, UserinfoActivity.class);
		// The profile extra key is lower-case "personid", unlike the "personId" extra this screen
		// reads.
		intent.putExtra("personid", ((AttentionItem) adapter.getItem(position - 1)).getPersonId());
		startActivity(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// The reload runs before super.onActivityResult is called.
		if (requestCode == 107 && resultCode == Activity.RESULT_OK) {
			loadFirstPage();
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.user_attention);
		context = this;
		attentionType = getIntent().getIntExtra("attentionType", 0);
		personId = getIntent().getIntExtra("personId", 0);
		topicId = getIntent().getIntExtra("TopicID", 0);
		// Two threads let a refresh and a load-more run at the same time. onDestroy shuts the pool
		// down.
		executor = Executors.newFixedThreadPool(2);
		handler = new UserAttentionHandler(this);
		initViews();
		// Must follow initViews, because loadFirstPage sets loginLayout's visibility.
		loadFirstPage();
	}

	@Override
	protected void onDestroy() {
		// shutdown lets queued loads finish but accepts no new ones.
		executor.shutdown();
		super.onDestroy();
	}
}
