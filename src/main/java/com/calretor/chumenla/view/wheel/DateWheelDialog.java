/*
 * Date picker dialog. The constructor parses the given strings into a year and a zero-based month
 * and day, and fixes minYear at twenty years before the current year. onCreate fills the year
 * wheel from minYear to the current year and the month wheel from a string array. It then sizes
 * the day wheel with updateDays and sets the day. DateChangeListener calls updateDays after each
 * year or month change, and DateConfirmListener reads the three wheels back.
 */
package com.calretor.chumenla.view.wheel;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.view.wheel.adapters.ArrayWheelAdapter;
import com.calretor.chumenla.view.wheel.adapters.NumericWheelAdapter;

import java.util.Calendar;

/**
 * 购买日期选择：年、月、日三个滚轮，年份为今年及之前 20 年。
 * A date not given, or not a number, starts the wheels on today.
 */
public class DateWheelDialog extends Dialog {

	private Context context;

	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;
	DateSelectListener listener;

	int minYear;
	private int initialYear;
	private int initialMonth;
	private int initialDay;

	public DateWheelDialog(Context context, int theme, String year, String month, String day, DateSelectListener listener) {
		super(context, theme);
		this.listener = listener;
		this.context = context;
		Calendar today = Calendar.getInstance();
		// If any one parse fails, all three fields are set to today, including those already
		// parsed.
		try {
			initialYear = Integer.parseInt(year);
			initialMonth = Integer.parseInt(month) - 1; // 0 start
			initialDay = Integer.parseInt(day) - 1;
		} catch (NumberFormatException e) {
			initialYear = today.get(Calendar.YEAR);
			initialMonth = today.get(Calendar.MONTH);
			initialDay = today.get(Calendar.DAY_OF_MONTH) - 1;
		}
		minYear = today.get(Calendar.YEAR) - 20;
	}

	/**
	 * Sets the day range for the chosen month and year and keeps the day within it.
	 */
	final void updateDays() {
		Calendar calendar = Calendar.getInstance();
		// Day 1 is set first so that a 31st carried over from today does not roll a 30-day month
		// or February into the next month.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, minYear + yearWheel.getCurrentItem());
		calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());

		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, maxDays));
		// A day past the month's end moves to its last day: item 30, the 31st, becomes item 29 in
		// April.
		dayWheel.setCurrentItem(Math.min(maxDays - 1, dayWheel.getCurrentItem()));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mybirthday_dialog);

		TextView title = (TextView) findViewById(R.id.tv_title);
		ImageView confirm = (ImageView) findViewById(R.id.img_confirm);
		ImageView cancel = (ImageView) findViewById(R.id.img_cancel);

		yearWheel = (WheelView) findViewById(R.id.birthday_year);
		monthWheel = (WheelView) findViewById(R.id.birthday_month);
		dayWheel = (WheelView) findViewById(R.id.birthday_day);

		yearWheel.setViewAdapter(new NumericWheelAdapter(context, minYear, minYear + 20));
		yearWheel.setCurrentItem(initialYear - minYear);
		monthWheel.setViewAdapter(new ArrayWheelAdapter(context, context.getResources().getStringArray(R.array.month)));
		monthWheel.setCurrentItem(initialMonth);
		updateDays();
		// Set after updateDays so that the day is clamped to the month's real length.
		dayWheel.setCurrentItem(initialDay);

		WheelChangeListener changeListener = new DateChangeListener(this);
		yearWheel.addChangingListener(changeListener);
		monthWheel.addChangingListener(changeListener);

		title.setText(R.string.select_date);

		confirm.setOnClickListener(new DateConfirmListener(this));
		cancel.setOnClickListener(new DateCancelListener(this));
	}
}
