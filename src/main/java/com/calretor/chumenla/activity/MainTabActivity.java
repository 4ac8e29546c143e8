/*
 * Main screen, built as a TabActivity with four tabs, each of which launches its own activity,
 * plus a sliding menu attached to this activity. onCreate loads the "userinfo" preferences first,
 * because addTab reads them to decide whether the found tab shows its red dot. It then builds the
 * menu and tabs, starts FoundTimeTask and runs an update check. The menu is stored in a static
 * field so tab pages can change its touch mode.
 */
package com.calretor.chumenla.activity;

import android.app.TabActivity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.application.AppSettings;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.UpdateChecker;
import com.calretor.chumenla.view.slidingmenu.SlidingMenu;

/**
 * ClassName: MainTabActivity
 * 主界面tab页面
 */
public class MainTabActivity extends TabActivity {
	
	TabHost tabHost;
	
	// 发现栏目点击的时间，用于提示小红点
	SharedPreferences prefs;
	String foundClickTime;
	
	/**
	 * Static so pages such as MyInfoActivity can reach it; it is created in initSlidingMenu during
	 * onCreate.
	 */
	public static SlidingMenu slidingMenu;
	
	private long lastBackPressed = 0;	

	private void initTabs() {
		tabHost = getTabHost();
		addTab("dynamic", R.string.dynamic, new Intent()
				.setClass(this, ShowCollocationActivity.class),R.drawable.tab_collocation);
		addTab("wardrobe", R.string.wardrobe, new Intent().setClass(this,
				WardrobeTypeActivity.class),R.drawable.tab_ranking);
		addTab("found", R.string.found, new Intent().setClass(this,
				FoundActivity.class),R.drawable.tab_found);
		addTab("my", R.string.tab_my, new Intent().setClass(this,
				MyInfoActivity.class),R.drawable.tab_my);
		tabHost.setOnTabChangedListener(new TabChangeListener(this));
	}

	/**
	 * Builds each indicator from main_tab_item with icon and label. Only the "found" tab can show
	 * its red dot, which stays visible unless the stored "found_click_time" equals foundClickTime.
	 */
	private void addTab(String tag, int label,Intent intent,int drawable) {
		View v = LayoutInflater.from(this).inflate(
				R.layout.main_tab_item, null);
		ImageView iv = (ImageView) v.findViewById(R.id.tab_item_icon);
		iv.setImageResource(drawable);
		ImageView tips = (ImageView) v.findViewById(R.id.new_tips);
		TextView tv = (TextView) v.findViewById(R.id.tab_item_name);
		tv.setText(label);
		TabHost.TabSpec spec = tabHost.newTabSpec(tag);
		spec = spec.setIndicator(v).setContent(intent);
		// 添加发现栏目时，判断是否需要显示提示小红点
		if("found".equals(tag)) {
			if(prefs.getString("found_click_time", "").equals(foundClickTime)){
				tips.setVisibility(View.GONE);
			}else {
				tips.setVisibility(View.VISIBLE);
			}
		}
		tabHost.addTab(spec);
	}
 	
 	private void initSlidingMenu() {	
 		slidingMenu = new SlidingMenu(this);
 		slidingMenu.setTouchModeAbove(1);
 		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
 		slidingMenu.setShadowDrawable(R.drawable.shadow);
 		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);		
 		slidingMenu.setFadeDegree(0.35f);
 		slidingMenu.attachToActivity(this, 1);
 		slidingMenu.setMenu(R.layout.main_slidingmenu);
 	}	
	
	@Override
	public boolean dispatchKeyEvent(KeyEvent event) {
		if (event.getKeyCode() == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back must be pressed twice within 2000 ms to exit. A press at 0 ms shows a toast and
			// is recorded; a press at 1500 ms finishes, but one at 2500 ms shows the toast again
			// and restarts the window. The event is consumed in both cases.
			if (System.currentTimeMillis() - lastBackPressed > 2000) {
				CommonUtils.showToastText(getApplicationContext(),getResources().getString(R.string.press_again));
				lastBackPressed = System.currentTimeMillis();
			}
			else {
				finish();
			}
			return true;
		}
		return super.dispatchKeyEvent(event);
	}


	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);		
		setContentView(R.layout.main_tab);
		// prefs must be loaded before initTabs, since addTab reads it for the found tab.
		prefs = getSharedPreferences("userinfo", 0);
		initSlidingMenu();
		initTabs();		
		new FoundTimeTask(this).execute();
		UpdateChecker checker = new UpdateChecker(this);
		checker.checkUpdate();		
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Clears the global debug flag whenever the main screen is destroyed.
		AppSettings.debugMode = false;
	}
}
