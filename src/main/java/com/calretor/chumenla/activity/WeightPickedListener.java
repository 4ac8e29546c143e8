/*
 * Stores the weight picked in the dialog, shows it with a "KG" suffix and sends it to the server
 * under the "pweight" type, with the last two slots null.
 */
package com.calretor.chumenla.activity;

import com.calretor.chumenla.view.wheel.WeightSelectListener;

/**
 * 选择体重监听器
 */
class WeightPickedListener implements WeightSelectListener{

	final WeightClickListener listener;

	WeightPickedListener(WeightClickListener listener){
		this.listener=listener;
	}
	
	@Override
	public void onWeightSelected(int weight) {
		listener.activity.weight = weight;
		listener.activity.weightView.setText(weight + "KG");
		new ProfileUpdateTask(listener.activity).execute(new String[]{"pweight",
				String.valueOf(weight), null, null});
	}

}
