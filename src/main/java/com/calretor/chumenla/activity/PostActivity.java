/*
 * Shows posts grouped into category columns: a horizontal tab strip on top, a ViewPager below with
 * one PostListFragment per column, and a sliding side menu holding a search box and the standard
 * category list. onCreate runs a fixed order: it reads Intent extras and finds views, sizes the
 * tabs from the screen width, builds the category lists, then builds the menu, tabs and pages from
 * those lists. categoryList is the shared source for tabs and pages, so tab i and page i describe
 * the same category. When the screen is opened with fromOther, the caller's category is prepended
 * as an extra column, which shifts every standard column by extraColumnCount. Tab, page, menu and
 * search events are handled by separate listener classes that are handed this activity.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.FragmentListPagerAdapter;
import com.calretor.chumenla.adapter.MenuListAdapter;
import com.calretor.chumenla.collocation.PostListFragment;
import com.calretor.chumenla.data.TabInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.view.ColumnHorizontalScrollView;
import com.calretor.chumenla.view.slidingmenu.OnSlidingMenuClosedListener;
import com.calretor.chumenla.view.slidingmenu.SlidingMenu;

import java.util.ArrayList;
import java.util.List;

public class PostActivity extends BaseFragmentActivity implements
		OnSlidingMenuClosedListener {
	String subject;
	TextView titleText;
	public ImageView shadowLeft;
	public ImageView shadowRight;
	private ImageView backButton;
	private ImageView searchButton;
	/**
	 * Static, so it is shared by every instance of the activity and replaced by each new onCreate.
	 */
	public static SlidingMenu slidingMenu;
	Context context;
	EditText searchEdit;
	TextView searchText;
	List<TabInfo> tagList;
	/**
	 * Columns shown in both the tab strip and the pager: the optional extra column followed by
	 * every entry of tagList.
	 */
	ArrayList<TabInfo> categoryList = new ArrayList<TabInfo>();;
	MenuListAdapter tagAdapter;
	String keyword = "";
	/**
	 * Defaults to 1016, the id of the first standard category.
	 */
	int classId = 1016;
	private int sortId;
	// 自定义HorizontalScrollView
	ColumnHorizontalScrollView columnScrollView;
	LinearLayout radioGroupContent;
	/** 当前选中的栏目索引 */
	private int currentIndex = 0;
	/**
	 * Number of columns placed before the tagList entries: 1 when fromOther is set, otherwise 0.
	 */
	int extraColumnCount;
	ViewPager viewPager;
	FragmentListPagerAdapter pagerAdapter;
	/** 屏幕宽度 */
	int screenWidth = 0;
	/** Item宽度 */
	private int itemWidth = 0;

	private ArrayList fragments = new ArrayList();;
	boolean tabsLoaded = false;
	boolean searchTabAdded = false;
	RelativeLayout columnLayout;
	private boolean fromOther = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		this.setContentView(R.layout.postmain);
		initArgsAndViews();
		setListeners();
		screenWidth = CommonUtils.getScreenWidth(this);
		// Each tab is one seventh of the screen width; for example, 1080 px gives 154 px tabs
		// after integer division, so roughly seven tabs span the screen.
		itemWidth = screenWidth / 7;
		// Must come before initSlidingMenu, buildColumnTabs and initPager, which read tagList,
		// categoryList or extraColumnCount.
		initCategories();
		initSlidingMenu();
		buildColumnTabs();
		initPager();

	}

	// 初始化侧滑菜单
	private void initSlidingMenu() {
		slidingMenu = new SlidingMenu(this);
		slidingMenu.setMode(1);
		slidingMenu.setTouchModeAbove(2);
		slidingMenu.setShadowWidthRes(R.dimen.shadow_width);
		slidingMenu.setShadowDrawable(R.drawable.shadow);
		slidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		slidingMenu.setFadeDegree(0.35f);
		slidingMenu.attachToActivity(this, 1);
		slidingMenu.setMenu(R.layout.post_slidingmenu);
		// Closing the menu calls onClosed, which resets the search state.
		slidingMenu.setOnClosedListener(this);
		searchEdit = (EditText) slidingMenu.getMenu().findViewById(
				R.id.et_search);
		searchText = (TextView) slidingMenu.getMenu().findViewById(
				R.id.tv_search);
		ListView list_tag = (ListView) slidingMenu.getMenu().findViewById(
				R.id.list_tag);
		searchEdit = (EditText) slidingMenu.getMenu().findViewById(
				R.id.et_search);
		searchText = (TextView) slidingMenu.getMenu().findViewById(
				R.id.tv_search);
		tagAdapter = new MenuListAdapter(this, tagList);
		// The menu lists only tagList, so a menu index equals the column index minus
		// extraColumnCount. This call passes 0 when no column is prepended and -1 when one is.
		tagAdapter.setSelectedPosition(0 - extraColumnCount);
		list_tag.setAdapter(tagAdapter);

		searchEdit.setOnFocusChangeListener(new PostFocusListener(this));
		searchEdit.setOnKeyListener(new PostKeyListener(this));
		searchText.setOnClickListener(new PostSearchClickListener(this));
		list_tag.setOnItemClickListener(new PostItemClickListener(this));
	}

	@Override
	public void onClosed() {
		// Hides the keyboard and empties the search box, so the next opening of the menu starts
		// blank.
		CommonUtils.hideSoftInput(this);
		searchText.setVisibility(View.GONE);
		searchEdit.setText("");
	}

	private void initCategories() {
		// The prepended column uses the caller's classId and subject, so it can repeat a standard
		// category.
		if (fromOther) {
			extraColumnCount++;
			categoryList.add(new TabInfo(classId, subject));
		}
		tagList = new ArrayList();
		tagList.add(new TabInfo(this, 1016, getResources().getString(
				R.string.women_dress), R.drawable.t_class_dress));
		tagList.add(new TabInfo(this, 1015, getResources().getString(
				R.string.accessories), R.drawable.t_class_accessories));
		tagList.add(new TabInfo(this, 1008, getResources().getString(
				R.string.bag), R.drawable.t_class_bag));
		tagList.add(new TabInfo(this, 1005, getResources().getString(
				R.string.makeup), R.drawable.t_class_makeup));
		tagList.add(new TabInfo(this, 1007, getResources().getString(
				R.string.show_shoes), R.drawable.t_class_shoes));
		// The last entry uses id 0 with the show-all title.
		tagList
				.add(new TabInfo(this, 0, getResources().getString(
						R.string.show_all), R.drawable.t_class_all));
		categoryList.addAll(tagList);
	}

	private void initPager() {
		int size = categoryList.size();
		Bundle bundle = null;
		for (int i = 0; i < size; i++) {
			bundle = new Bundle();
			// Each fragment receives only its category id, under the "tagId" key.
			bundle.putInt("tagId", ((TabInfo) categoryList.get(i)).getTabId());
			PostListFragment avgGallery = new PostListFragment();
			avgGallery.setArguments(bundle);
			fragments.add(avgGallery);
		}
		pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(),
				fragments);
		viewPager.setAdapter(pagerAdapter);
		// pageChangeListener is a field initialised at construction, so it already exists when
		// this runs.
		viewPager.setOnPageChangeListener(pageChangeListener);
	}

	/**
	 * Created during instance construction with this activity, before onCreate runs.
	 */
	public ViewPager.OnPageChangeListener pageChangeListener = new PostPageChangeListener(
			this);

	private void setListeners() {
		backButton.setOnClickListener(new PostBackKeyListener(this));
		searchButton.setOnClickListener(new PostToggleListener(this));
	}
	
	void buildColumnTabs(){
		
		// Clears the old tabs first, so a repeated call rebuilds the strip instead of appending
		// duplicates.
		radioGroupContent.removeAllViews();
		int count = categoryList.size();
		columnScrollView.setParam(this,
				screenWidth, radioGroupContent, shadowLeft,
				shadowRight, columnLayout);
		for (int i = 0; i < count; i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
					itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = 5;
			params.rightMargin = 5;
			TextView columnView = new TextView(this);
			columnView.setTextAppearance(this,
					R.style.top_category_scroll_view_item_text);
			columnView.setSingleLine();
			columnView
					.setBackgroundResource(R.drawable.top_radio_buttong_bg);
			columnView.setGravity(Gravity.CENTER);
			columnView.setPadding(5, 5, 5, 5);
			// Each view's id equals its column index, so a clicked tab's id identifies its
			// position in categoryList.
			columnView.setId(i);
			columnView.setText(((TabInfo) categoryList.get(i))
					.getTitle());
			columnView.setTextColor(getResources().getColorStateList(
					R.color.top_category_scroll_text_color_day));
			// Only the tab at currentIndex, which is 0 on the first build, starts selected.
			if (currentIndex == i) {
				columnView.setSelected(true);
			}
			columnView.setOnClickListener(new PostTabClickListener(this));
			radioGroupContent.addView(columnView, i, params);
		}
	}

	/**
	 * 当栏目项发生变化时候调用
	 */
	final void selectColumn(int index) {
		// Stores the index, which a later buildColumnTabs uses to pick the selected tab.
		currentIndex = index;
		for (int i = 0; i < radioGroupContent.getChildCount(); i++) {
			View columnView = radioGroupContent.getChildAt(index);
			// Scrolling is posted to the scroll view's queue, so it runs later on the UI thread
			// rather than during this call.
			Runnable runnable = new TabScrollRunnable(this, columnView);
			columnScrollView.post(runnable);
		}
		// Only the tab at index ends up selected; an index outside the children leaves no tab
		// selected.
		for (int j = 0; j < radioGroupContent.getChildCount(); j++) {
			View checkView = radioGroupContent.getChildAt(j);
			boolean ischeck;
			if (j == index) {
				ischeck = true;
			} else {
				ischeck = false;
			}
			checkView.setSelected(ischeck);
		}
	}

	private void initArgsAndViews() {
		Intent intent = getIntent();
		subject = intent.getStringExtra("subject");
		// Missing extras fall back to category 1016, sort id -1 and not-from-other; the sort id is
		// read from the "sordID" key.
		classId = intent.getIntExtra("classID", 1016);
		sortId = intent.getIntExtra("sordID", -1);
		fromOther = intent.getBooleanExtra("fromOther", false);
		// A null or empty subject falls back to the women's dress title, which matches the default
		// class id.
		if (subject == null || subject.equals("")) {
			subject = getResources().getString(R.string.women_dress);
		}
		backButton = (ImageView) findViewById(R.id.top_btn_left);
		titleText = (TextView) findViewById(R.id.top_title);
		backButton.setVisibility(View.VISIBLE);
		titleText.setText(subject);
		titleText.setVisibility(View.VISIBLE);
		searchButton = (ImageView) findViewById(R.id.top_btn_right);
		searchButton.setImageResource(R.drawable.image_search);
		searchButton.setVisibility(View.VISIBLE);

		columnScrollView = (ColumnHorizontalScrollView) findViewById(R.id.mColumnHorizontalScrollView);
		radioGroupContent = (LinearLayout) findViewById(R.id.mRadioGroup_content);
		columnLayout = (RelativeLayout) findViewById(R.id.rl_column);

		viewPager = (ViewPager) findViewById(R.id.mViewPager);
		shadowLeft = (ImageView) findViewById(R.id.shade_left);
		shadowRight = (ImageView) findViewById(R.id.shade_right);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getAction() == KeyEvent.ACTION_DOWN) {
			// Back first closes an open menu; only a second back press leaves the screen.
			if (slidingMenu.isMenuShowing()) {
				slidingMenu.showContent();
			} else {
				// When a sort id was passed in, MainTabActivity is started before this activity
				// finishes.
				if (sortId != -1) {
					startActivity(new Intent(this,MainTabActivity.class));
				}
				finish();
			}
			// Returning true consumes the back press, so the default handling does not also run.
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
