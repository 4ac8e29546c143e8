/*
 * Shows a year/month/day wheel picker and reports the picked date through a DateSelectListener2.
 * The constructor only parses the initial strings. onCreate inflates the layout, loads the month
 * names and sets the year range to the current year and the 70 years before it, then calls
 * setupWheels. The year and month wheels share one BirthdayChangeListener, which calls updateDays
 * to resize the day wheel to the month's length. The static minYear is also read by
 * BirthdayConfirmListener to turn the year index back into a year.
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

public class BirthdayDialog extends Dialog {

	private Context context;

	WheelView yearWheel;
	WheelView monthWheel;
	WheelView dayWheel;
	private int initialYear;
	private int initialMonth;
	private int initialDay;

	String birthdayText = "";

	private String monthNames[] = null;

	// 年、月变化时更新日期
	private WheelChangeListener changeListener = new BirthdayChangeListener(this);

	DateSelectListener2 listener;

	// 1950 - 2050
	static int minYear = 1950;

	/**
	 * Both bounds are static, so every instance's onCreate overwrites them for all instances; year
	 * indexes are always offsets from minYear.
	 */
	private static int maxYear = 2050;

	public BirthdayDialog(Context context, int theme, String year, String month, String day, DateSelectListener2 wheelListener) {
		super(context, theme);
		this.listener = wheelListener;
		this.context = context;
		try {
			// Integer.parseInt throws NumberFormatException on null or non-numeric text, so each
			// field falls back to 0; for the year, 0 later means start the wheel at 1990.
			initialYear = Integer.parseInt(year);
		} catch (NumberFormatException e) {
			initialYear = 0;; 
			e.printStackTrace();
		}
		try {
			initialMonth = Integer.parseInt(month) - 1; // minus 1 for 0 start
		} catch (NumberFormatException e) {
			// A failed month parse gives index 0, the first entry of the month names.
			initialMonth = 0;; 
			e.printStackTrace();
		}  
		try {
			initialDay = Integer.parseInt(day) - 1;  // minus 1 for 0 start
		} catch (NumberFormatException e) {
			initialDay = 0;; 
			e.printStackTrace();
		}
	}

	/**
	 * Updates days wheel. Sets max days according to
	 * currently selected month and year
	 */
	final void updateDays() {
		Calendar calendar = Calendar.getInstance();
		// Day 1 is set before year and month so a late day taken from the current date cannot roll
		// the calendar into the next month, e.g. a 31st once the month becomes February.
		calendar.set(Calendar.DAY_OF_MONTH, 1);
		calendar.set(Calendar.YEAR, minYear + yearWheel.getCurrentItem());
		calendar.set(Calendar.MONTH, monthWheel.getCurrentItem());

		// Example: February of a leap year gives 29, so the day wheel shows 1 to 29.
		int maxDays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
		dayWheel.setViewAdapter(new NumericWheelAdapter(context, 1, maxDays));
		// Keeps the previous day if it still fits: a selected 31st (index 30) becomes min(29, 31)
		// = 29, i.e. index 28.
		int curDay = Math.min(maxDays, dayWheel.getCurrentItem() + 1);
		dayWheel.setCurrentItem(curDay - 1, true);
	}

	private void setupWheels() {
		// A year Y selects item Y - minYear, so onCreate must already have set minYear before this
		// runs.
		yearWheel.setViewAdapter(new NumericWheelAdapter(context, minYear, maxYear));
		// set current year
		if (initialYear == 0)
			yearWheel.setCurrentItem(1990 - minYear);
		else
			yearWheel.setCurrentItem(initialYear - minYear);
		yearWheel.addChangingListener(changeListener);

		// monthNames must already be loaded by onCreate; the wheel shows one item per array entry,
		// and the month index is 0-based.
		monthWheel.setViewAdapter(new ArrayWheelAdapter(context, monthNames));
		monthWheel.addChangingListener(changeListener);
		monthWheel.setCurrentItem(initialMonth);

		// updateDays installs the day adapter for the chosen year and month first, so the initial
		// day index is applied to a wheel with the right item count.
		updateDays();
		dayWheel.setCurrentItem(initialDay); 
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Dialog#onCreate(android.os.Bundle)
	 */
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

		// 缓存月份的信息
		monthNames = context.getResources().getStringArray(R.array.month);

		// set current time
		Calendar calendar = Calendar.getInstance();
		// The year range becomes the current year and the 70 years before it, replacing the static
		// defaults before setupWheels computes offsets.
		maxYear = calendar.get(Calendar.YEAR);
		minYear = maxYear - 70;
		setupWheels();

		title.setText(R.string.select_date);

		confirm.setOnClickListener(new BirthdayConfirmListener(this));
		cancel.setOnClickListener(new BirthdayCancelListener(this));
	}
}
