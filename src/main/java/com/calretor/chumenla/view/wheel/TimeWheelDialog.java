/*
 * Hour-range picker. The constructor keeps the starting hours, and onCreate shows two 0 to 23
 * wheels set to them. Unlike the other pickers it extends WheelPicker and has no listener field;
 * TimeConfirmListener reads both wheels and calls back into the context.
 */
package com.calretor.chumenla.view.wheel;

import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.view.wheel.adapters.NumericWheelAdapter;

/**
 * 推送时段选择：开始和结束两个小时滚轮，0 到 23 点。
 * Confirm hands both hours to the push settings screen that opened it.
 */
public class TimeWheelDialog extends WheelPicker {

	/**
	 * Package-visible so that TimeConfirmListener can cast it to the settings screen.
	 */
	Context context;

	WheelView beginWheel;
	WheelView endWheel;

	private int timeBegin;
	private int timeEnd;

	public TimeWheelDialog(Context context, int theme, int timeBegin, int timeEnd) {
		super(context, theme);
		this.context = context;
		this.timeBegin = timeBegin;
		this.timeEnd = timeEnd;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mytime_dialog);

		TextView title = (TextView) findViewById(R.id.tv_title);
		ImageView confirm = (ImageView) findViewById(R.id.img_confirm);
		ImageView cancel = (ImageView) findViewById(R.id.img_cancel);

		beginWheel = (WheelView) findViewById(R.id.wv_time_begin);
		endWheel = (WheelView) findViewById(R.id.wv_time_end);

		// Item i is hour i.
		beginWheel.setViewAdapter(new NumericWheelAdapter(context, 0, 23));
		// An hour outside 0 to 23 is clamped by setCurrentItem to 0 or 23.
		beginWheel.setCurrentItem(timeBegin);
		endWheel.setViewAdapter(new NumericWheelAdapter(context, 0, 23));
		endWheel.setCurrentItem(timeEnd);

		title.setText(R.string.select_push_time);

		confirm.setOnClickListener(new TimeConfirmListener(this));
		cancel.setOnClickListener(new TimeCancelListener(this));
	}
}
