/*
 * Shows three numeric wheels for bust, waist and hip, all covering minValue to maxValue, and
 * reports the picks through a MeasurementsSelectListener. The constructor stores the initial
 * values. onCreate inflates the layout, finds the three wheels, runs setupWheels and then wires
 * the confirm and cancel images. Each wheel index is the value minus minValue, and
 * MeasurementsConfirmListener adds minValue back.
 */
package com.calretor.chumenla.view.wheel;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.view.wheel.adapters.NumericWheelAdapter;

public class MeasurementsDialog extends Dialog {

	private Context context;

	WheelView bustWheel;
	WheelView waistWheel;
	WheelView hipWheel;
	MeasurementsSelectListener listener;

	private int initialBust;
	private int initialWaist;
	private int initialHip;

	static int minValue = 50;
	private static int maxValue = 150;

	public MeasurementsDialog(Context context, int theme, int bust, int waist, int hip, MeasurementsSelectListener wheelListener) {
		super(context, theme);
		this.listener = wheelListener;
		this.context = context;
		this.initialBust = bust;
		this.initialWaist = waist;
		this.initialHip = hip;
	}

	/**
	 * Populates wheel with items
	 */
	private void setupWheels() {

		// With the range 50 to 150 each wheel has 101 items; an initial bust of 0 means none was
		// given and falls back to 86, index 36.
		bustWheel.setViewAdapter(new NumericWheelAdapter(context, minValue, maxValue));
		// 初始化wheel的选项
		if (initialBust == 0)
			bustWheel.setCurrentItem(86 - minValue);
		else
			bustWheel.setCurrentItem(initialBust - minValue);

		// The waist default is 70, index 20; a given waist of 64 selects index 14.
		waistWheel.setViewAdapter(new NumericWheelAdapter(context, minValue, maxValue));
		// 初始化wheel的选项
		if (initialWaist == 0)
			waistWheel.setCurrentItem(70 - minValue);
		else
			waistWheel.setCurrentItem(initialWaist - minValue);

		// The hip default is 88, index 38; any non-zero value v selects index v - 50.
		hipWheel.setViewAdapter(new NumericWheelAdapter(context, minValue, maxValue));
		// 初始化wheel的选项
		if (initialHip == 0)
			hipWheel.setCurrentItem(88 - minValue);
		else
			hipWheel.setCurrentItem(initialHip - minValue);

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Dialog#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.mymeasurements_dialog);

		TextView title = (TextView) findViewById(R.id.tv_title);
		ImageView confirm = (ImageView) findViewById(R.id.img_confirm);
		ImageView cancel = (ImageView) findViewById(R.id.img_cancel);

		bustWheel = (WheelView) findViewById(R.id.wv_bustLine);
		waistWheel = (WheelView) findViewById(R.id.wv_waistLine);
		hipWheel = (WheelView) findViewById(R.id.wv_hipLine);

		setupWheels();

		title.setText(R.string.select_measurements);

		confirm.setOnClickListener(new MeasurementsConfirmListener(this));
		cancel.setOnClickListener(new MeasurementsCancelListener(this));
	}
}
