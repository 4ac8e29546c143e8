/*
 * Counts maxValue - minValue + 1 items, so 0 to 23 gives 24. An index outside that range yields
 * null text, which the base class shows as an empty row.
 */
package com.calretor.chumenla.view.wheel.adapters;

import android.content.Context;

/**
 * The numbers min to max; item i shows min + i.
 */
public class NumericWheelAdapter extends AbstractWheelTextAdapter {

	private int minValue;
	private int maxValue;

	public NumericWheelAdapter(Context context, int minValue, int maxValue) {
		super(context);
		this.minValue = minValue;
		this.maxValue = maxValue;
	}

	@Override
	public int getItemsCount() {
		return maxValue - minValue + 1;
	}

	@Override
	protected CharSequence getItemText(int index) {
		if (index >= 0 && index < getItemsCount()) {
			return Integer.toString(minValue + index);
		}
		return null;
	}
}
