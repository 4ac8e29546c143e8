package com.calretor.chumenla.view.wheel;

public interface WeightSelectListener {
	/**
	 * weight is the value shown on the wheel, between 35 and 100.
	 */
	void onWeightSelected(int weight);
}
