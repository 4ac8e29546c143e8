/*
 * onCreate builds the whole wardrobe screen. It reads the mode, owner and pick limit from the
 * Intent, seeds the static selectedPics list from the "imgs" extra, and creates one tab and one
 * detached fragment per entry of DRESS_NAMES before opening the requested page. Picks flow through
 * onToggle, which enforces maxPicNumber and mirrors each pick as a thumbnail in the pick bar.
 * removeSelectedPic undoes both, finding the thumbnail through pickViews. The instance and
 * selectedPics are public statics, so other classes can reach them through getInstance and the
 * field.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.FragmentListPagerAdapter;
import com.calretor.chumenla.collocation.OnToggleListener;
import com.calretor.chumenla.collocation.WardrobeFragment;
import com.calretor.chumenla.data.PicInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.ImageHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 衣橱: one WardrobeFragment page per category, with category tabs and a season filter. Modes
 * ("WardrobeType"): 1 one's own wardrobe (the right button adds an item), 2 another user's
 * ("personid"), 3 picking pictures for a composer (the picks are broadcast under "imgs").
 */
public class ShowWardrobeActivity extends BaseFragmentActivity implements OnToggleListener {

	/**
	 * Set in onCreate. onDestroy clears it only while it still points at this activity, so a newer
	 * screen created before the old one is destroyed stays reachable.
	 */
	private static ShowWardrobeActivity instance;

	/** 已选的衣橱图片 (PicInfo), 也是各页网格的勾选状态 */
	public static ArrayList selectedPics = new ArrayList();

	Context context;
	int pickMode;
	int userId;
	int personId;
	/**
	 * This is the 1-based category, kept in step with the selected tab: selectTab(0) gives 1 and
	 * selectTab(7) gives 8.
	 */
	int dressType = 1;
	String dressName = "";
	String seasonName = "";
	/**
	 * The default is 8, and the "max_pic_number" extra replaces it. onToggle refuses a new pick
	 * once selectedPics.size() reaches this value.
	 */
	int maxPicNumber = 8;

	WardrobeFilterHandler filterHandler;
	/** 已选图片栏 */
	ViewGroup tabLayout;
	HorizontalScrollView tabScroll;
	/** 分类标签栏 */
	HorizontalScrollView tagScroll;
	ViewGroup tagContainer;
	ViewPager viewPager;
	int screenWidth;

	private TextView countText;
	/**
	 * Maps each picture path or topicId to its thumbnail in tabLayout, so removeSelectedPic can
	 * take the thumbnail out again. Each key holds only the latest view added for it.
	 */
	private HashMap<String, View> pickViews = new HashMap<String, View>();
	/**
	 * Index i is tab i, page i and dressType i + 1. The tab loop and the page loop both run over
	 * this array's length.
	 */
	private static final int[] DRESS_NAMES = { R.string.show_jacket, R.string.show_pants,
			R.string.show_skirt, R.string.show_shoes, R.string.show_bags, R.string.show_ornaments,
			R.string.show_cosmetics, R.string.show_other };

	public static ShowWardrobeActivity getInstance() {
		return instance;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		instance = this;
		context = this;
		setContentView(R.layout.show_wardrobe);
		screenWidth = CommonUtils.getScreenWidth(this);
		userId = prefs.getInt("UserID", 0);
		pickMode = getIntent().getIntExtra("WardrobeType", 1);
		// Only mode 2 browses another user's wardrobe. Modes 1 and 3 use the stored user id, which
		// is 0 when none is stored.
		personId = pickMode == 2 ? getIntent().getIntExtra("personid", 0) : userId;
		maxPicNumber = getIntent().getIntExtra("max_pic_number", 8);
		// selectedPics is static, so it is cleared first. Without this, picks left from an earlier
		// opening of the screen would mix with the Intent's "imgs".
		selectedPics.clear();
		ArrayList imgs = getIntent().getParcelableArrayListExtra("imgs");
		if (imgs != null) {
			selectedPics.addAll(imgs);
		}

		TextView titleText = (TextView) findViewById(R.id.top_title);
		titleText.setText(R.string.wardrobe);
		ImageView backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setImageResource(R.drawable.top_back);
		backButton.setOnClickListener(new WardrobeBackListener(this));
		ImageView rightButton = (ImageView) findViewById(R.id.top_btn_right);
		if (pickMode == 1) {
			rightButton.setImageResource(R.drawable.image_add);
			rightButton.setOnClickListener(new WardrobeConfirmClickListener(this));
		} else if (pickMode == 3) {
			rightButton.setImageResource(R.drawable.image_confirm);
			rightButton.setOnClickListener(new WardrobeConfirmClickListener(this));
		} else {
			rightButton.setVisibility(View.GONE);
		}

		filterHandler = new WardrobeFilterHandler(this, (ViewGroup) findViewById(R.id.ll_season));

		tagScroll = (HorizontalScrollView) findViewById(R.id.hsv_category);
		tagContainer = (ViewGroup) findViewById(R.id.ll_category);
		LayoutInflater inflater = LayoutInflater.from(this);
		for (int i = 0; i < DRESS_NAMES.length; i++) {
			TextView tab = (TextView) inflater.inflate(R.layout.wardrobe_tab_item, tagContainer, false);
			tab.setText(DRESS_NAMES[i]);
			tab.setOnClickListener(new WardrobeTabClickListener(this));
			tagContainer.addView(tab);
		}

		tabLayout = (ViewGroup) findViewById(R.id.ll_pick);
		tabScroll = (HorizontalScrollView) findViewById(R.id.hsv_pick);
		countText = (TextView) findViewById(R.id.tv_pick_count);
		Button pickConfirm = (Button) findViewById(R.id.btn_pick_confirm);
		pickConfirm.setOnClickListener(new WardrobeSelectClickListener(this));
		// The pick bar is visible only in mode 3, but thumbnails for the seeded picks are still
		// added in every mode.
		findViewById(R.id.rl_pick).setVisibility(pickMode == 3 ? View.VISIBLE : View.GONE);
		for (Object o : selectedPics) {
			PicInfo pic = (PicInfo) o;
			// Seeded picks get a WardrobeItemClickListener holding the PicInfo. Picks made on this
			// screen get a WardrobeTagClickListener holding the toggle instead.
			addPickView(pic.getPath(), new WardrobeItemClickListener(this, pic));
		}
		updateCount();

		viewPager = (ViewPager) findViewById(R.id.vp_wardrobe);
		// The pages are created before the pager shows them, so each page has its executor and
		// host when it first becomes visible and loads. The tags are the ones
		// FragmentPagerAdapter looks its pages up by.
		ArrayList<Fragment> fragments = new ArrayList<Fragment>();
		FragmentManager fm = getSupportFragmentManager();
		FragmentTransaction ft = fm.beginTransaction();
		for (int i = 0; i < DRESS_NAMES.length; i++) {
			WardrobeFragment fragment = new WardrobeFragment();
			Bundle args = new Bundle();
			args.putInt("dressType", i + 1);
			args.putInt("personid", personId);
			args.putInt("WardrobeType", pickMode);
			fragment.setArguments(args);
			fragments.add(fragment);
			ft.add(R.id.vp_wardrobe, fragment, "android:switcher:" + R.id.vp_wardrobe + ":" + i);
			// Detaching right after adding leaves each fragment in the manager without a view
			// until the pager attaches it.
			ft.detach(fragment);
		}
		ft.commit();
		// This runs the add-and-detach transaction at once, so every fragment is registered under
		// its tag before the adapter is set and asks for pages.
		fm.executePendingTransactions();
		viewPager.setAdapter(new FragmentListPagerAdapter(fm, fragments));
		viewPager.setOnPageChangeListener(new WardrobePageChangeListener(this));
		// ViewPageNum is 1-based. For example, 3 opens page 2, the third tab. The default 1 opens
		// page 0, and values outside 1 to 8 fall back to page 0 (0 becomes -1, 9 becomes 8).
		int page = getIntent().getIntExtra("ViewPageNum", 1) - 1;
		if (page < 0 || page >= DRESS_NAMES.length) {
			page = 0;
		}
		viewPager.setCurrentItem(page);
		// Called directly, so the tab row, dressType and dressName match the opened page even when
		// setCurrentItem does not move the pager.
		selectTab(page);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (instance == this) {
			instance = null;
		}
	}

	/**
	 * Marks tab {@code position} and scrolls it to the middle of the tab row.
	 */
	void selectTab(int position) {
		for (int i = 0; i < tagContainer.getChildCount(); i++) {
			tagContainer.getChildAt(i).setSelected(i == position);
		}
		dressType = position + 1;
		dressName = getString(DRESS_NAMES[position]);
		View tab = tagContainer.getChildAt(position);
		// Posting defers the scroll runnable until the UI thread's current work, including pending
		// layout of the tab, is done.
		tab.post(new WardrobeScrollRunnable(this, tab));
	}

	/**
	 * Reloads the page on show, after an item was added.
	 */
	void reloadPage() {
		// Does nothing when no fragment instance is registered. Otherwise it hands the fragment's
		// own static category back to setCategory.
		WardrobeFragment fragment = WardrobeFragment.getInstance();
		if (fragment != null) {
			fragment.setCategory(WardrobeFragment.category);
		}
	}

	@Override
	public void onToggle(ToggleButton view, int position, String topicId, boolean checked) {
		if (checked) {
			// The limit is checked before adding. With a limit of 8 and 8 picks, the ninth toggle
			// is unchecked again and a toast shows the limit.
			if (selectedPics.size() >= maxPicNumber) {
				view.setChecked(false);
				CommonUtils.showToastText(context, "最多选择" + maxPicNumber + "张图片");
				return;
			}
			// A new pick is stored under its topicId with 0 as the second value. removeSelectedPic
			// later matches getPath against that same string.
			selectedPics.add(new PicInfo(topicId, 0));
			addPickView(topicId, new WardrobeTagClickListener(this, view, topicId));
			updateCount();
		} else {
			removeSelectedPic(topicId);
		}
	}

	void removeSelectedPic(String url) {
		// Removes only the first pick whose path equals url. If none matches, the list is
		// unchanged, but the thumbnail removal and count update still run.
		for (int i = 0; i < selectedPics.size(); i++) {
			if (((PicInfo) selectedPics.get(i)).getPath().equals(url)) {
				selectedPics.remove(i);
				break;
			}
		}
		View v = pickViews.remove(url);
		if (v != null) {
			tabLayout.removeView(v);
		}
		updateCount();
	}

	private void addPickView(String url, View.OnClickListener listener) {
		ImageView iv = (ImageView) LayoutInflater.from(this).inflate(R.layout.choose_imageview,
				tabLayout, false);
		tabLayout.addView(iv);
		pickViews.put(url, iv);
		// Only addresses starting with "http" are loaded through Universal Image Loader. Any other
		// path shows the fixed menu_view_image drawable.
		if (url.startsWith("http")) {
			ImageLoader.getInstance().displayImage(url, iv, ImageHelper.buildDisplayOptions());
		} else {
			iv.setImageResource(R.drawable.menu_view_image);
		}
		iv.setOnClickListener(listener);
		// Runs WardrobeLayoutRunnable 100 ms after the thumbnail has been added to tabLayout.
		iv.postDelayed(new WardrobeLayoutRunnable(this), 100);
	}

	private void updateCount() {
		// Shown as picked/limit, for example "3/8".
		countText.setText(selectedPics.size() + "/" + maxPicNumber);
	}
}
