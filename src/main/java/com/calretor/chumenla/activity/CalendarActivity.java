/*
 * Month planner. onCreate splits today into year, month and day, builds the first grid through
 * prepareCalendarView and a CalendarAdapter, puts the grid in the flipper, and starts
 * CalendarLoadMonthTask. planDays holds TagInfo entries whose count, type and weight give a
 * planned day's year, month and day, and whose name gives that plan's topic id; buildDateKey
 * matches selectedDate against them. showTopicList fills the plan area from topicListInfo, and the
 * activity is the AdapterCallback that builds and binds the picture cells.
 */
package com.calretor.chumenla.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.AdapterCallback;
import com.calretor.chumenla.adapter.DelegatingListAdapter;
import com.calretor.chumenla.calendar.CalendarAdapter;
import com.calretor.chumenla.data.TagInfo;
import com.calretor.chumenla.data.TopicListInfo;
import com.calretor.chumenla.util.ImageHelper;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 穿衣计划: a month grid with a flag on each planned day. Tapping a day shows its plan; the plan's
 * collocation opens its detail, and a plan can be added for the selected day.
 */
public class CalendarActivity extends BaseActivity implements AdapterCallback {

	Context context;
	CalendarAdapter calendarAdapter;
	GridView gridView;
	ViewFlipper flipper;
	GestureDetector gestureDetector;
	TextView calendarLayout;
	int monthOffset = 0;
	int pageOffset = 0;
	int year;
	int month;
	int day;
	String today;
	/**
	 * Uses the same unpadded "yyyy-M-d" form as today, for example "2014-3-5".
	 */
	String selectedDate;
	/**
	 * "" means the selected day has no plan, as buildDateKey returns.
	 */
	String dateKey = "";
	List planDays = new ArrayList();
	/**
	 * True at start and after a returning add or detail screen, so a month load follows.
	 */
	boolean pendingRefresh = true;
	TopicListInfo topicListInfo;
	View emptyView;
	ScrollView scrollView;
	GridView listView;
	Dialog loadingDialog;
	private TextView summaryText;
	private ImageView planImage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		setContentView(R.layout.wardrobe_calendar);
		// The "M" and "d" fields are not zero-padded, so splitting on "-" gives plain numbers such
		// as "3" and "5".
		today = new SimpleDateFormat("yyyy-M-d").format(new Date());
		year = Integer.parseInt(today.split("-")[0]);
		month = Integer.parseInt(today.split("-")[1]);
		day = Integer.parseInt(today.split("-")[2]);
		selectedDate = today;

		((TextView) findViewById(R.id.top_title)).setText(R.string.plan);
		ImageView backButton = (ImageView) findViewById(R.id.top_btn_left);
		backButton.setImageResource(R.drawable.top_back);
		backButton.setOnClickListener(new CalendarBackListener(this));
		findViewById(R.id.iv_prev_month).setOnClickListener(new CalendarPrevMonthListener(this));
		findViewById(R.id.iv_next_month).setOnClickListener(new CalendarNextMonthListener(this));
		findViewById(R.id.tv_today).setOnClickListener(new CalendarTodayListener(this));
		findViewById(R.id.tv_add_plan).setOnClickListener(new CalendarAddPlanListener(this));
		findViewById(R.id.tv_open_collocation).setOnClickListener(new CalendarCollocationListener(this));
		calendarLayout = (TextView) findViewById(R.id.tv_month);
		flipper = (ViewFlipper) findViewById(R.id.flipper);
		emptyView = findViewById(R.id.tv_no_plan);
		scrollView = (ScrollView) findViewById(R.id.sv_plan);
		listView = (GridView) findViewById(R.id.gv_plan);
		summaryText = (TextView) findViewById(R.id.tv_plan_summary);
		planImage = (ImageView) findViewById(R.id.iv_plan);
		gestureDetector = new GestureDetector(this, new CalendarGestureListener(this));

		prepareCalendarView();
		calendarAdapter = new CalendarAdapter(context, monthOffset, pageOffset, year, month, day);
		// Today starts as the selected day.
		calendarAdapter.setSelectedDate(year, month, day);
		gridView.setAdapter(calendarAdapter);
		setupCalendarLayout(calendarLayout);
		// The first grid goes in at index 0.
		flipper.addView(gridView, 0);
		new CalendarLoadMonthTask(this).execute(new String[0]);
	}

	/**
	 * A new month grid for the flipper, with the day and swipe listeners.
	 */
	void prepareCalendarView() {
		// Inflated with the flipper as parent for layout only and not attached; the caller adds
		// it.
		gridView = (GridView) getLayoutInflater().inflate(R.layout.wardrobe_calendar_grid, flipper, false);
		gridView.setOnItemClickListener(new CalendarItemClickListener(this));
		gridView.setOnTouchListener(new CalendarTouchListener(this));
	}

	/**
	 * Shows the adapter's year and month, e.g. "2014年3月".
	 */
	void setupCalendarLayout(TextView view) {
		// The text from getLunarDayCode goes before 年 and the text from getLunarMonthCode goes
		// before 月.
		view.setText(calendarAdapter.getLunarDayCode() + "年" + calendarAdapter.getLunarMonthCode() + "月");
	}

	/**
	 * The topic id of the selected day's plan, or "" when the day has none.
	 */
	String buildDateKey() {
		String[] parts = selectedDate.split("-");
		for (Object o : planDays) {
			TagInfo info = (TagInfo) o;
			// "2014-3-5" matches an entry with count 2014, type 3, weight 5 and a non-null name.
			// The first match wins, and entries without a name are skipped.
			if (info.getCount() == Integer.parseInt(parts[0]) && info.getType() == Integer.parseInt(parts[1])
					&& info.getWeight() == Integer.parseInt(parts[2]) && info.getName() != null) {
				return info.getName();
			}
		}
		return "";
	}

	/**
	 * Shows the loaded plan: its text, first picture and the list of its pictures.
	 */
	void showTopicList() {
		emptyView.setVisibility(View.GONE);
		scrollView.setVisibility(View.VISIBLE);
		summaryText.setText(topicListInfo.getAuthorName());
		ImageLoader.getInstance().displayImage(topicListInfo.getAuthorPortrait(), planImage,
				ImageHelper.buildDisplayOptions());
		// "a.jpg, ,b.jpg" gives ["a.jpg", "b.jpg"]. Blank pieces are dropped, and a null preview
		// leaves the grid empty.
		String urls = topicListInfo.getPreviewText();
		ArrayList<String> pics = new ArrayList<String>();
		if (urls != null) {
			for (String url : urls.split(",")) {
				if (url.trim().length() > 0) {
					pics.add(url.trim());
				}
			}
		}
		// Passing this makes createView and bindView build and fill each picture cell.
		DelegatingListAdapter picAdapter = new DelegatingListAdapter(getLayoutInflater(), this);
		picAdapter.setItems(pics);
		listView.setAdapter(picAdapter);
	}

	@Override
	public View createView(LayoutInflater inflater, Object item) {
		// Inflated without attaching; the adapter places the view in the plan grid.
		return inflater.inflate(R.layout.choose_imageview, listView, false);
	}

	@Override
	public void bindView(View view, int position, Object item) {
		// Each item is one trimmed URL from showTopicList.
		ImageLoader.getInstance().displayImage((String) item, (ImageView) view,
				ImageHelper.buildDisplayOptions());
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// 101: a plan was added for the selected day; 102: back from its collocation. The month's
		// flags and the day's plan are loaded again.
		if ((requestCode == 101 && resultCode == Activity.RESULT_OK) || requestCode == 102) {
			pendingRefresh = true;
			new CalendarLoadMonthTask(this).execute(new String[0]);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Every back press closes the screen, repeats included.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
