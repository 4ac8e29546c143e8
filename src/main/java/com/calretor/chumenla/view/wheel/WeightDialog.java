/*
 * Shows one numeric wheel of weights from minWeight to maxWeight and reports the pick through a
 * WeightSelectListener. The constructor keeps the initial weight. onCreate inflates the layout,
 * finds the wheel, calls setupWheel and then wires the confirm and cancel images.
 */
package com.calretor.chumenla.view.wheel;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.view.wheel.adapters.NumericWheelAdapter;

public class WeightDialog extends Dialog {

	private Context context;

	WheelView weightWheel;
	WeightSelectListener listener;

	static int minWeight = 35;
	private static int maxWeight = 100;

	private int initialWeight;
	
	public WeightDialog(Context context, int theme, int weight, WeightSelectListener wheelListener) {
		super(context, theme);
		this.listener = wheelListener;
		this.context = context;
		this.initialWeight = weight;
	}

	
	/**
	 * Populates wheel with items
	 */
	private void setupWheel() {
		
		weightWheel.setViewAdapter(new NumericWheelAdapter(context, minWeight, maxWeight));
		// The index is the weight minus minWeight, so 60 selects index 25; an initial weight of 0
		// means none was given and selects 45, index 10.
		if (initialWeight == 0)
		weightWheel.setCurrentItem(45 - minWeight);
		else
		weightWheel.setCurrentItem(initialWeight - minWeight);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Dialog#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myweight_dialog);

		TextView title = (TextView) findViewById(R.id.tv_title);
		ImageView confirm = (ImageView) findViewById(R.id.img_confirm);
		ImageView cancel = (ImageView) findViewById(R.id.img_cancel);

		weightWheel = (WheelView) findViewById(R.id.wv_weight);

		setupWheel();

		title.setText(R.string.select_weight);

		confirm.setOnClickListener(new WeightConfirmListener(this));
		cancel.setOnClickListener(new WeightCancelListener(this));
	}
}
