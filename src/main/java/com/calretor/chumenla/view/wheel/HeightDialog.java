/*
 * Shows a single numeric wheel of heights from minHeight to maxHeight and reports the pick through
 * a HeightSelectListener. The constructor keeps the initial height. onCreate inflates the layout,
 * finds the wheel and calls setupWheel to install the adapter and the starting index. It then
 * gives the confirm and cancel images listeners that either report and close or just close.
 */
package com.calretor.chumenla.view.wheel;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.calretor.chumenla.R;
import com.calretor.chumenla.view.wheel.adapters.NumericWheelAdapter;

public class HeightDialog extends Dialog {

	private Context context;

	WheelView wheelView;
	HeightSelectListener listener;

	private int initialHeight;

	static int minHeight = 100;
	private static int maxHeight = 250;

	public HeightDialog(Context context, int theme, int height, HeightSelectListener wheelListener) {
		super(context, theme);
		this.listener = wheelListener;
		this.context = context;
		this.initialHeight = height;
	}

	/**
	 * Populates wheel with items
	 */
	private void setupWheel() {

		// The item index is the height minus minHeight, so 172 selects index 72; an initial height
		// of 0 means none was given and selects 165, index 65.
		wheelView.setViewAdapter(new NumericWheelAdapter(context, minHeight, maxHeight));
		// 初始化wheel的选项
		if (initialHeight == 0)
			wheelView.setCurrentItem(165 - minHeight);
		else
			wheelView.setCurrentItem(initialHeight - minHeight);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Dialog#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.myheight_dialog);

		TextView title = (TextView) findViewById(R.id.tv_title);
		ImageView confirm = (ImageView) findViewById(R.id.img_confirm);
		ImageView cancel = (ImageView) findViewById(R.id.img_cancel);

		wheelView = (WheelView) findViewById(R.id.wv_height);

		setupWheel();

		title.setText(R.string.select_height);

		confirm.setOnClickListener(new HeightConfirmListener(this));
		cancel.setOnClickListener(new HeightCancelListener(this));
	}
}
