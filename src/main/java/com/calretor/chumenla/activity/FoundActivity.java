/*
 * Serves as the "found" hub screen. Each row opens another screen through the single onClick
 * switch. The red "new" markers are driven by preference values: a dated key for the ranking row,
 * and "HDTime"/"JZTime" values that are stored from tipsInfo when the activity and topic rows are
 * opened. onCreate shows the ranking marker once, and every onResume starts a FoundTask with this
 * activity, which has access to activityTips, jzTips and tipsInfo.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.NameValue;

import java.text.SimpleDateFormat;
import java.util.Date;

public class FoundActivity extends BaseActivity implements View.OnClickListener {

	private RelativeLayout activityLayout;
	private RelativeLayout rankingLayout;
	private RelativeLayout personLayout;
	private RelativeLayout jzLayout;
	private RelativeLayout goldExchangeLayout;
	private RelativeLayout praiseLayout;
	ImageView activityTips;
	ImageView jzTips;
	private ImageView rankingTips;
	String activityTime = "";
	String jzTime = "";
	NameValue tipsInfo;
	SharedPreferences prefs;
	private String rankingClickDate;
	private TextView titleView;

	/**
	 * Hides the ranking marker if the ranking row was already opened today, otherwise shows it.
	 * For example, a stored "ranking_click_time" from yesterday does not equal today's yyyy-MM-dd
	 * string, so the marker stays visible.
	 */
	private void updateRankingTips() {
		Date day = new Date(System.currentTimeMillis());
		SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");
		String today = df.format(day);
		// Today is cached here, and the ranking click saves this value rather than a new date. A
		// screen left open past midnight therefore saves the day it was created.
		this.rankingClickDate = today;

		// The "" default never equals a formatted date, so a user who has never opened the ranking
		// sees the marker.
		String date = prefs.getString("ranking_click_time", "");
		if (date.equals(today)) {
			rankingTips.setVisibility(View.GONE);
		} else {
			rankingTips.setVisibility(View.VISIBLE);
		}
	}

	private void initViews() {
		titleView = (TextView)this.findViewById(R.id.top_title);
		titleView.setText(getResources().getString(R.string.found));
		activityLayout = (RelativeLayout) findViewById(R.id.rl_activity);
		rankingLayout = (RelativeLayout) findViewById(R.id.rl_ranking);
		personLayout = (RelativeLayout) findViewById(R.id.rl_person);
		jzLayout = (RelativeLayout) findViewById(R.id.rl_jz);
		goldExchangeLayout = (RelativeLayout) findViewById(R.id.rl_gold_exchange_calls);
		praiseLayout = (RelativeLayout) findViewById(R.id.rl_praise);
		activityTips = (ImageView) findViewById(R.id.iv_activity_newtips);
		jzTips = (ImageView) findViewById(R.id.iv_jz_newtips);
		rankingTips = (ImageView) findViewById(R.id.iv_ranking_newtips);

		activityLayout.setOnClickListener(this);
		rankingLayout.setOnClickListener(this);
		personLayout.setOnClickListener(this);
		jzLayout.setOnClickListener(this);
		goldExchangeLayout.setOnClickListener(this);
		praiseLayout.setOnClickListener(this);
	}

	/**
	 * 0 means no user is logged in; the gold-exchange row checks this.
	 */
	private int userId;

	@Override
	public void loadUserInfo() {
		super.loadUserInfo();
		// The id is read again after the base refresh, so a login made on another screen unlocks
		// gold exchange.
		userId = prefs.getInt("UserID", 0);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.rl_activity:
			startActivity(new Intent(FoundActivity.this,
					ShowAcActivity.class));
			// The key is saved only when tipsInfo is set and the key is non-empty, so a failed or
			// pending FoundTask never clears the stored "HDTime".
			if (tipsInfo != null && tipsInfo.getKey() != null
					&& !tipsInfo.getKey().equals("")) {
				prefs.edit().putString("HDTime", tipsInfo.getKey()).commit();
			}
			break;
		case R.id.rl_person:
			startActivity(new Intent(FoundActivity.this,
					FindUserActivity.class));
			break;
		case R.id.rl_jz:
			startActivity(new Intent(FoundActivity.this,
					ShowJZTopicActivity.class));
			// The same guard applies to the value half of tipsInfo, which is stored as "JZTime".
			if (this.tipsInfo != null) {
				if (this.tipsInfo != null && tipsInfo.getValue() != null
						&& !tipsInfo.getValue().equals("")) {
					prefs.edit().putString("JZTime", tipsInfo.getValue())
							.commit();
				}
			}
			break;
		case R.id.rl_ranking:
			Intent rankingIntent = new Intent(FoundActivity.this, RankingActivity.class);
			startActivity(rankingIntent);
			// The marker is hidden right away; the saved date keeps it hidden on later launches
			// that same day.
			this.rankingTips.setVisibility(View.GONE);
			prefs.edit().putString("ranking_click_time", this.rankingClickDate).commit();
			break;
		case R.id.rl_gold_exchange_calls:
			// A guest (id 0) goes to login instead, and the return skips the exchange screen.
			if (userId == 0) {
				startActivity(new Intent(FoundActivity.this,
						LoginActivity.class));
				return;
			}
			startActivity(new Intent(FoundActivity.this,
					GoldExchangeCallsActivity.class));
			break;
		case R.id.rl_praise:
			// A market: URI fails with an ActivityNotFoundException on devices without a store
			// app; the catch only logs it, so the tap does nothing.
			try {
			    Uri uri = Uri.parse("market://details?id="+getPackageName());
			    Intent intent = new Intent(Intent.ACTION_VIEW,uri);
			    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			    startActivity(intent);
			} catch (Exception e) {
				e.printStackTrace();
			}
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.found_main);
		prefs = this.getSharedPreferences("userinfo", 0);
		this.userId = prefs.getInt("UserID", 0);
		initViews();
		// Runs after both prefs and initViews, because it reads the preferences and the ranking
		// marker view.
		updateRankingTips();
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Sets the shared sliding menu's above-content touch mode each time this tab comes back to
		// the front.
		MainTabActivity.slidingMenu.setTouchModeAbove(2);
		// A new FoundTask runs on every resume, so the tips update when the user returns from a
		// child screen.
		new FoundTask(this).execute();
	}
}
