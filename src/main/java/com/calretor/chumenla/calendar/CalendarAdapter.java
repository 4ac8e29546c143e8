/*
 * Builds a six-week month grid of 42 day cells for a GridView. Each cell is labelled
 * "day.year.month", with trailing days of the previous month first and leading days of the next
 * month last. The constructor resolves a month offset into a concrete year and month, then
 * setYearMonth asks CalendarHelper for leap year, month length and first weekday before
 * fillDayLabels writes the labels. getView colours in-month days black and others gray, highlights
 * today and the selected day, and shows a flag on cells marked by setPlanDays. The selected date
 * is static and so is shared by every adapter instance.
 */
package com.calretor.chumenla.calendar;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.TagInfo;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class CalendarAdapter extends BaseAdapter {

	private boolean leapYear = false;
	private int daysInMonth = 0;
	private int startOffset = 0;
	private int prevMonthDays = 0;
	private static String weekdayLabels[] = { "日", "一", "二", "三", "四", "五", "六" };
	/**
	 * 42 cells is six rows of seven; each entry is "day.year.month", e.g. "28.<year>.2".
	 */
	private String[] dayLabels = new String[42];
	private CalendarHelper calendarHelper = null;
	private LunarHelper lunarHelper = null;
	private Resources res = null;
	private Drawable drawable = null;
	private String yearText = "";
	private String monthText = "";
	private String dayText = "";
	/**
	 * Static, so a date chosen through one adapter carries to every month page built later.
	 */
	private static int selectedYear, selectedMonth, selectedDay;
	private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");
	/**
	 * Stays -1 unless today's date falls inside the displayed month.
	 */
	private int todayIndex = -1;
	/** 存储有安排的日期 */
	private int[] plantime = null;
	private int lunarDayCode = 0;
	private int lunarMonthCode = 0;
	private String lunarDate = "";
	private String festivalName = "";
	private String lunarFestival = "";
	private String solarDate = "";

	private String todayYear = "";
	private String todayMonth = "";
	private String todayDay = "";
	private String specialA = "";
	private String specialB = "";
	private String specialC = "";
	/**
	 * 当前选中的索引
	 */
	private int selectedIndex = -1;
	private Context context;

	public CalendarAdapter() {

		// The "yyyy-M-d" pattern has no zero padding, so the parts compare directly with
		// String.valueOf results in fillDayLabels.
		solarDate = dateFormat.format(new Date());
		todayYear = solarDate.split("-")[0];
		todayMonth = solarDate.split("-")[1];
		todayDay = solarDate.split("-")[2];
	}

	public CalendarAdapter(Context context, int cal_month, int cal_year,
			int currentYear, int currentMonth, int currentDay) {
		this();
		this.context = context;

		calendarHelper = new CalendarHelper();
		lunarHelper = new LunarHelper();
		res = context.getResources();

		int day = currentDay;

		int calMonth = currentMonth + cal_month;
		int calYear = currentYear + cal_year;

		// Folds the summed month into 1..12 and adjusts the year: base month 11 with offset 3
		// gives 14, which becomes month 2 of the next year; 24 becomes month 12 of the next year;
		// -3 gives month 9 of the previous year; 0 gives month 12 of the previous year.
		if (calMonth > 0) {

			if (calMonth % 12 == 0) {
				calYear = calMonth / 12 + (currentYear - 1);
				calMonth = 12;
			} else {
				calYear = calMonth / 12 + currentYear;
				calMonth = calMonth % 12;
			}

		} else {

			calYear = (currentYear - 1) + calMonth / 12;
			calMonth = calMonth % 12 + 12;
			// 不足一年第几个月，用12加它

		}

		// Year and month are kept as strings and parsed again wherever a date is compared with the
		// displayed month.
		yearText = String.valueOf(calYear);
		monthText = String.valueOf(calMonth);
		dayText = String.valueOf(day);

		setYearMonth(Integer.parseInt(yearText), Integer.parseInt(monthText));

		// The selection maps to a cell only when it is in this month: startOffset 3 with selected
		// day 10 gives index 12.
		if (selectedYear == Integer.parseInt(yearText)
				&& selectedMonth == Integer.parseInt(monthText)) {
			selectedIndex = startOffset + selectedDay - 1;

		}
	}

	/**
	 * Relies on startOffset, daysInMonth and prevMonthDays already set by setYearMonth.
	 */
	private void fillDayLabels(int year, int month) {

		String ms = "";
		int d = 1;
		for (int i = 0; i < dayLabels.length; i++) {
			String day = "";

			// Leading cells count up to the previous month's last day: with prevMonthDays 30 and
			// startOffset 3, cells 0 to 2 get 28, 29 and 30.
			if (i < startOffset) {
				// 补充上个月剩下的日子的显示
				lunarHelper.setDate(year, month - 1,
						(this.prevMonthDays - startOffset) + 1 + i, false);
				int highlightMonth = month - 1;
				int highlightYear = year;
				// Before January, the label wraps to December of the previous year.
				if (highlightMonth == 0) {
					highlightYear = highlightYear - 1;
					highlightMonth = 12;
				}
				dayLabels[i] = (((this.prevMonthDays - startOffset) + 1 + i)
						+ "." + highlightYear + "." + highlightMonth);
			} else if (i < daysInMonth + startOffset) {
				day = String.valueOf(i - startOffset + 1);
				// 当前月
				int highlightMonth = month;
				int highlightYear = year;
				lunarHelper.setDate(year, month, ((i - startOffset) + 1), false);
				dayLabels[i] = ((i - startOffset) + 1) + "." + highlightYear
						+ "." + highlightMonth;
				// Today's cell is found by comparing against the date captured in the default
				// constructor.
				if (todayYear.equals(String.valueOf(highlightYear))
						&& todayMonth.equals(String.valueOf(highlightMonth))
						&& todayDay.equals(day)) {
					todayIndex = i;
				}
				// These setters run once for each in-month day, so after the loop they hold the
				// values computed for the month's last day.
				setLunarDayCode(year);
				setLunarMonthCode(month);
				setLunarDate(lunarHelper.getLunarDate(year));
				setFestivalName(lunarHelper.festivalCode == 0 ? "" : String
						.valueOf(lunarHelper.festivalCode));
				setLunarFestival(lunarHelper.getLunarFestival(year));

			} else {
				// 补充下个月前几天的日子显示
				lunarHelper.setDate(year, month + 1, d, false);
				ms = "";
				int highlightMonth = month;
				int highlightYear = year;
				// After December, the trailing labels wrap to January of the next year; d restarts
				// at 1 for every grid.
				if (highlightMonth + 1 > 12) {
					highlightYear = year + 1;
					highlightMonth = 1;
				} else {
					highlightMonth = highlightMonth + 1;
				}

				ms += String.valueOf(d);
				ms += ".";
				ms += highlightYear + "." + highlightMonth;
				dayLabels[i] = ms;
				d++;
			}
		}

		// Joins all labels with ':' only for the debug log.
		String ds = "";
		for (int i = 0; i < dayLabels.length; i++) {
			ds = ds + dayLabels[i] + ":";
		}
		Log.d("DAYNUMBER", ds);
	}

	public int getStartOffset() {
		return startOffset;
	}

	public String getItemLabel(int index) {
		return dayLabels[index];
	}

	public void setYearMonth(int year, int month) {

		// Month 0 matches no case in getDaysInMonth, so for January prevMonthDays is the value the
		// helper kept from the call just before it, 31, which is December's length; that call must
		// therefore come first.
		leapYear = calendarHelper.isLeapYear(year);
		daysInMonth = calendarHelper.getDaysInMonth(leapYear, month);
		startOffset = calendarHelper.getFirstWeekday(year, month);
		prevMonthDays = calendarHelper.getDaysInMonth(leapYear, month - 1);
		Log.d("DAY", leapYear + " ======  " + daysInMonth + "  ============  "
				+ startOffset + "  =========   " + prevMonthDays);
		fillDayLabels(year, month);
	}

	/**
	 * Only this instance recomputes selectedIndex; other adapters see the new static date only
	 * once they are rebuilt.
	 */
	public void setSelectedDate(int selectYear, int selectMonth, int selectDay) {

		this.selectedYear = selectYear;
		this.selectedMonth = selectMonth;
		this.selectedDay = selectDay;
		this.selectedIndex = -1;

		if (selectedYear == Integer.parseInt(yearText)
				&& selectedMonth == Integer.parseInt(monthText)) {
			selectedIndex = startOffset + selectedDay - 1;

		}
	}

	public void setLunarDate(String date) {
		lunarDate = date;
	}

	/**
	 * 设置标记日期（本月有安排的日期）
	 */
	public void setPlanDays(List list) {
		// An entry whose count and type equal the displayed year and month maps to cell
		// startOffset + weight - 1; any other entry stores -1, which no position matches.
		plantime = new int[list.size()];

		for (int i = 0; i < list.size(); i++) {
			TagInfo info = (TagInfo) list.get(i);
			if (info.getCount() == Integer.parseInt(yearText)
					&& info.getType() == Integer.parseInt(monthText)) {
				plantime[i] = startOffset + info.getWeight() - 1;
			} else {
				plantime[i] = -1;
			}
		}
		this.notifyDataSetChanged();
	}

	/**
	 * startOffset 3 in a 30-day month gives 32.
	 */
	public int getLastDayIndex() {
		return startOffset + daysInMonth - 1;
	}

	public void setFestivalName(String festivalName) {
		this.festivalName = festivalName;
	}

	public void setLunarDayCode(int lunarDayCode) {
		this.lunarDayCode = lunarDayCode;
	}

	public int getLunarDayCode() {
		return lunarDayCode;
	}

	public void setLunarFestival(String lunarFestival) {
		this.lunarFestival = lunarFestival;
	}

	public void setLunarMonthCode(int lunarMonthCode) {
		this.lunarMonthCode = lunarMonthCode;
	}

	public int getLunarMonthCode() {
		return lunarMonthCode;
	}

	@Override
	public int getCount() {
		return dayLabels.length;
	}

	@Override
	public Object getItem(int position) {
		// The item is just the boxed position; callers read labels through getItemLabel.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.wardrobe_calendar_item, null);
		}
		TextView tv = (TextView) convertView.findViewById(R.id.tvtext);
		FrameLayout calendar = (FrameLayout) convertView
				.findViewById(R.id.fl_calendar);
		ImageView iv_plan = (ImageView) convertView
				.findViewById(R.id.iv_plan_flag);

		// The text before the first '.' of the label is the day number shown in the cell.
		String currentItem = dayLabels[position].split("\\.")[0];

		SpannableString msp = new SpannableString(currentItem);
		msp.setSpan(new StyleSpan(Typeface.BOLD), 0, currentItem.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		msp.setSpan(new RelativeSizeSpan(1.2f), 0, currentItem.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(msp);
		tv.setTextColor(Color.GRAY);

		// Only cells inside the displayed month are drawn black; spill-over days from adjacent
		// months stay gray.
		if (position < (daysInMonth + startOffset) && position >= startOffset) {

			tv.setTextColor(Color.BLACK);

		}
		iv_plan.setVisibility(View.GONE);
		if (plantime != null && plantime.length > 0) {

			for (int j = 0; j < plantime.length; j++) {
				if (plantime[j] == position) {
					iv_plan.setVisibility(View.VISIBLE);

				}
			}
		}

		// 设置选定的一天
		if (selectedIndex == position) {
			if (todayIndex == position) {
				calendar.setBackgroundResource(R.color.current_date_color);
			} else {
				calendar.setBackgroundResource(R.color.white);
			}
			tv.setBackgroundResource(R.drawable.calendar_select);
		}
		// 设置今天
		else if (todayIndex == position) {
			tv.setBackgroundResource(R.color.current_date_color);

		} else {
			tv.setBackgroundResource(R.color.white);

		}
		return convertView;
	}
}
