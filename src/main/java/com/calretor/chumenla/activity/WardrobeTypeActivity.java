/*
 * Shows wardrobe category labels, each opening its own listener class, and reloads the item counts
 * each time the screen is shown. onCreate reads the account from the "userinfo" preferences, then
 * runs initViews before bindListeners, since the listeners attach to fields that initViews fills.
 * onResume starts LoadWardrobeCountTask with no arguments.
 */
package com.calretor.chumenla.activity;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.DressCountInfo;

public class WardrobeTypeActivity extends Activity {
	private TextView titleView;
	TextView jacketView, pantView, skirtView, shoesView,
			bagsView, ornamentsView, cosmeticsView, otherView,planView,collocationView;
	private SharedPreferences preferences;

	DressCountInfo wardrobeInfo;
	
	/**
	 * Read once in onCreate; 0 when no account is stored.
	 */
	int userId = 0;
	String password;

	private void initViews() {
		titleView = (TextView) findViewById(R.id.top_title);
		titleView.setText(R.string.wardrobe);
		jacketView = (TextView) findViewById(R.id.tv_jacket);
		pantView = (TextView) findViewById(R.id.tv_pant);
		skirtView = (TextView) findViewById(R.id.tv_skirt);
		shoesView = (TextView) findViewById(R.id.tv_shoes);
		bagsView = (TextView) findViewById(R.id.tv_bags);
		ornamentsView = (TextView) findViewById(R.id.tv_ornaments);
		cosmeticsView = (TextView) findViewById(R.id.tv_cosmetics);
		otherView = (TextView) findViewById(R.id.tv_other);
		planView = (TextView)findViewById(R.id.tv_plan);
		collocationView = (TextView)findViewById(R.id.tv_Collocation);
	}

	private void bindListeners() {
		jacketView.setOnClickListener(new WardrobeJacketClickListener(this));
		pantView.setOnClickListener(new WardrobePantsClickListener(this));
		skirtView.setOnClickListener(new WardrobeSkirtClickListener(this));
		shoesView.setOnClickListener(new WardrobeShoesClickListener(this));
		bagsView.setOnClickListener(new WardrobeBagsClickListener(this));
		ornamentsView
				.setOnClickListener(new WardrobeOrnamentsClickListener(this));
		cosmeticsView
				.setOnClickListener(new WardrobeCosmeticsClickListener(this));
		otherView.setOnClickListener(new WardrobeOtherClickListener(this));
		planView.setOnClickListener(new CalendarClickListener(this));
		collocationView.setOnClickListener(new WardrobeCollectionClickListener(this));

	}
	@Override
	protected void onCreate(android.os.Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.show_wardrobetype);
		// Mode 0 is private. userId and password are read only here, not on resume.
		preferences = getSharedPreferences("userinfo", 0);
		 userId = preferences.getInt("UserID", 0);
		
		password = preferences.getString("UserPw", "");
		initViews();
		bindListeners();
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every resume rather than once, so the counts are reloaded after returning from a
		// category screen.
		new LoadWardrobeCountTask(WardrobeTypeActivity.this).execute(new String[0]);
	}
}
