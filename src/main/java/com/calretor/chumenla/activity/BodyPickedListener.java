/*
 * Takes the bust, waist and hip picked in the measurements dialog, shows them space-separated,
 * keeps them on the activity and uploads them under the "body" type.
 */
package com.calretor.chumenla.activity;

import com.calretor.chumenla.view.wheel.MeasurementsSelectListener;

/**
 * 身材选择监听器
 */
class BodyPickedListener implements MeasurementsSelectListener{
	final BodyClickListener listener;
	BodyPickedListener(BodyClickListener listener){
		this.listener=listener;
	}
	@Override
	public void onMeasurementsSelected(int b, int w, int h) {
		listener.activity.measurementsView.setText(b + " " + w + " " + h);
		listener.activity.bustLine = b;
		listener.activity.waistLine = w;
		listener.activity.hipLine = h;
		// All four slots are filled here, with the numbers turned into strings for the update
		// call.
		new ProfileUpdateTask(listener.activity).execute(new String[]{"body",
				String.valueOf(b), String.valueOf(w), String.valueOf(h)});
	}
}
