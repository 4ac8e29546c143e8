/*
 * Home screen that pages collocations in three order columns: new, hot and same city. Each column
 * is a CollocationFragment given an orderId, and the city column also gets the stored city.
 * onCreate reads the preferences and screen width first, then builds the views, the column lists,
 * the sliding-menu search and scene list, the top tab strip and the pager, and finally starts the
 * Baidu location client. The sliding menu comes from MainTabActivity's static slidingMenu, so that
 * menu must already exist. A static instance lets other screens call methods such as selectNewTab.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.location.k;
import com.baidu.location.o;
import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.FragmentListPagerAdapter;
import com.calretor.chumenla.adapter.MenuListAdapter;
import com.calretor.chumenla.collocation.CollocationFragment;
import com.calretor.chumenla.data.TabInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.view.ColumnHorizontalScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：按排序分栏显示搭配，侧滑菜单中可搜索和按场景筛选
 */
public class ShowCollocationActivity extends BaseFragmentActivity {

	/**
	 * This is set in onCreate and cleared in onDestroy only while it still points at this
	 * activity, so an older activity being destroyed cannot erase a newer one.
	 */
	private static ShowCollocationActivity instance;

	Context context;
	SharedPreferences userPrefs;
	int userId;
	// 定位到的城市
	String city = "";
	k locationClient;
	com.baidu.location.d locationListener;

	View searchButton;
	EditText searchEdit;
	String searchText = "";
	// 0: 搜索结果页；其他: 场景标签的id
	int offset;
	// 是否已添加搜索或筛选结果页
	boolean pending = false;
	/**
	 * These are TabInfo entries in display order. Index i is both tab view id i and pager fragment
	 * i.
	 */
	List orderList = new ArrayList();
	/**
	 * Scene tabs with ids 1 to 6 feed the sliding menu's tag list.
	 */
	List sceneList = new ArrayList();
	/**
	 * One fragment is built per orderList entry in initPager, in the same order, so the tabs and
	 * pages line up.
	 */
	private ArrayList<Fragment> fragments = new ArrayList<Fragment>();
	FragmentListPagerAdapter pagerAdapter;
	MenuListAdapter tagAdapter;

	TextView titleView;
	ViewPager viewPager;
	ViewGroup contentLayout;
	ColumnHorizontalScrollView columnScrollView;
	private ImageView shadowLeft;
	private ImageView shadowRight;
	private RelativeLayout columnLayout;
	/**
	 * The tab width is screenWidth / 5 with integer division. For example, a width of 1080 gives
	 * 216-pixel tabs, so five tabs fit across the screen.
	 */
	int screenWidth = 0;
	private int itemWidth = 0;
	private int currentIndex = 0;

	public static ShowCollocationActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		context = this;
		setContentView(R.layout.show_collocation);
		userPrefs = getSharedPreferences("userinfo", 0);
		userId = userPrefs.getInt("UserID", 0);
		city = userPrefs.getString("City", "");
		// 保存的城市带"市"，如"北京市"变为"北京"
		if (city.contains("市")) {
			city = city.substring(0, city.length() - 1);
		}
		screenWidth = CommonUtils.getScreenWidth(this);
		itemWidth = screenWidth / 5;
		// The order matters: initViews supplies titleView for initColumns, and refreshTabs needs
		// both contentLayout and orderList filled.
		initViews();
		initColumns();
		initSlidingMenu();
		refreshTabs();
		initPager();
		initLocation();
	}

	private void initViews() {
		ImageView menuButton = (ImageView) findViewById(R.id.top_btn_left);
		menuButton.setOnClickListener(new MainTabClickListener(this));
		ImageView addButton = (ImageView) findViewById(R.id.top_btn_right);
		addButton.setOnClickListener(new AddTopicClickListener2(this));
		titleView = (TextView) findViewById(R.id.top_title);
		columnScrollView = (ColumnHorizontalScrollView) findViewById(R.id.mColumnHorizontalScrollView);
		contentLayout = (LinearLayout) findViewById(R.id.mRadioGroup_content);
		columnLayout = (RelativeLayout) findViewById(R.id.rl_column);
		shadowLeft = (ImageView) findViewById(R.id.shade_left);
		shadowRight = (ImageView) findViewById(R.id.shade_right);
		viewPager = (ViewPager) findViewById(R.id.mViewPager);
	}

	private void initColumns() {
		orderList.add(new TabInfo(0, getResources().getString(R.string.order_new)));
		orderList.add(new TabInfo(1, getResources().getString(R.string.order_hot)));
		orderList.add(new TabInfo(2, getResources().getString(R.string.order_city)));
		sceneList.add(new TabInfo(this, 1, getResources().getString(R.string.slide_reality_show), R.drawable.scene_reality_show));
		sceneList.add(new TabInfo(this, 2, getResources().getString(R.string.slide_moda), R.drawable.scene_moda));
		sceneList.add(new TabInfo(this, 3, getResources().getString(R.string.slide_food), R.drawable.scene_food));
		sceneList.add(new TabInfo(this, 4, getResources().getString(R.string.slide_adorable_thing), R.drawable.scene_adorable_thing));
		sceneList.add(new TabInfo(this, 5, getResources().getString(R.string.slide_travel), R.drawable.scene_travel));
		sceneList.add(new TabInfo(this, 6, getResources().getString(R.string.show_other), R.drawable.scene_other));
		// The title starts as the first order column's name.
		titleView.setText(((TabInfo) orderList.get(0)).getTitle());
	}

	// 侧滑菜单由主界面创建，这里绑定其中的搜索框和场景列表
	private void initSlidingMenu() {
		// This throws if MainTabActivity has not yet created its sliding menu.
		View menu = MainTabActivity.slidingMenu.getMenu();
		searchEdit = (EditText) menu.findViewById(R.id.et_search);
		searchButton = menu.findViewById(R.id.tv_search);
		ListView tagList = (ListView) menu.findViewById(R.id.list_tag);
		tagAdapter = new MenuListAdapter(this, sceneList);
		tagList.setAdapter(tagAdapter);
		searchEdit.setOnFocusChangeListener(new SearchFocusListener2(this));
		searchEdit.setOnKeyListener(new BackKeyListener2(this));
		searchButton.setOnClickListener(new SearchClickListener3(this));
		tagList.setOnItemClickListener(new TagItemClickListener2(this));
	}

	private void initPager() {
		for (int i = 0; i < orderList.size(); i++) {
			TabInfo order = (TabInfo) orderList.get(i);
			Bundle bundle = new Bundle();
			// The order id is 0, 1 or 2, copied from the TabInfo.
			bundle.putInt("orderId", order.getTabId());
			// 只有同城一栏按城市筛选
			bundle.putString("city", order.getTabId() == 2 ? city : "");
			CollocationFragment fragment = new CollocationFragment();
			fragment.setArguments(bundle);
			fragments.add(fragment);
		}
		pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager(), fragments);
		viewPager.setAdapter(pagerAdapter);
		// Page changes go to PageChangeListener.
		viewPager.setOnPageChangeListener(new PageChangeListener(this));
	}

	private void initLocation() {
		o option = new o();
		option.a(true);
		option.a("bd09ll");
		option.c("com.baidu.location.service_v2.9");
		option.b(true);
		option.b("all");
		option.a(2000);
		option.b(1);
		option.c(true);
		// BaiduLocationListener is registered on this client before the final call, and onDestroy
		// removes that same listener.
		locationClient = new k(getApplication(), option);
		locationClient.a("YOUR_BAIDU_LOCATION_KEY");
		locationListener = new BaiduLocationListener(this);
		locationClient.b(locationListener);
		locationClient.d();
	}

	/**
	 * 根据orderList重建顶部的栏目标签
	 */
	void refreshTabs() {
		// Old tabs are removed first, so calling this again rebuilds the strip without duplicating
		// tabs.
		contentLayout.removeAllViews();
		columnScrollView.setParam(this, screenWidth, (LinearLayout) contentLayout, shadowLeft,
				shadowRight, columnLayout);
		for (int i = 0; i < orderList.size(); i++) {
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(itemWidth,
					LinearLayout.LayoutParams.WRAP_CONTENT);
			params.leftMargin = 5;
			params.rightMargin = 5;
			TextView tabView = new TextView(this);
			tabView.setTextAppearance(this, R.style.top_category_scroll_view_item_text);
			tabView.setSingleLine();
			tabView.setBackgroundResource(R.drawable.top_radio_buttong_bg);
			tabView.setGravity(Gravity.CENTER);
			tabView.setPadding(5, 5, 5, 5);
			// Each tab's id is its index in orderList, which matches its pager page.
			tabView.setId(i);
			tabView.setText(((TabInfo) orderList.get(i)).getTitle());
			tabView.setTextColor(getResources().getColorStateList(
					R.color.top_category_scroll_text_color_day));
			// Only the tab at currentIndex starts selected.
			if (currentIndex == i) {
				tabView.setSelected(true);
			}
			tabView.setOnClickListener(new TabSelectListener(this));
			contentLayout.addView(tabView, i, params);
		}
	}

	/**
	 * 选中第index个栏目标签，并滚动到屏幕中间
	 */
	void selectTab(int index) {
		currentIndex = index;
		// The index is checked against the child count before the scroll is posted. Posting lets
		// the scroll run on the view's message queue.
		if (index < contentLayout.getChildCount()) {
			columnScrollView.post(new ScrollToViewRunnable(this, contentLayout.getChildAt(index)));
		}
		// Every tab other than index is deselected, so an index past the end deselects them all.
		for (int i = 0; i < contentLayout.getChildCount(); i++) {
			contentLayout.getChildAt(i).setSelected(i == index);
		}
	}

	public ViewPager getViewPager() {
		return viewPager;
	}

	/**
	 * 发布新搭配后回到最新一栏并刷新
	 */
	public void selectNewTab() {
		// Page 0 is the "new" column. The tab strip is synced with it, and then its fragment
		// refreshes.
		viewPager.setCurrentItem(0);
		selectTab(0);
		((CollocationFragment) fragments.get(0)).onRefresh();
	}

	@Override
	public void loadUserInfo() {
		super.loadUserInfo();
		// The cached user id is refreshed after the base class reloads the user info.
		userId = userPrefs.getInt("UserID", 0);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// 侧滑菜单打开时，返回键先关闭菜单
		if (keyCode == KeyEvent.KEYCODE_BACK && MainTabActivity.slidingMenu.isMenuShowing()) {
			MainTabActivity.slidingMenu.showContent();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	protected void onDestroy() {
		// The listener is removed before the client's final call, and nulling the client makes
		// this block run once.
		if (locationClient != null) {
			locationClient.c(locationListener);
			locationClient.e();
			locationClient = null;
		}
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}
}
