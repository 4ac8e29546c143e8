/*
 * Wheel items are the given array's strings. An index outside the array gives null, which the base
 * class shows as empty text.
 */
package com.calretor.chumenla.view.wheel.adapters;

import android.content.Context;

/**
 * The strings of an array, in order.
 */
public class ArrayWheelAdapter extends AbstractWheelTextAdapter {

	private String items[];

	public ArrayWheelAdapter(Context context, String items[]) {
		super(context);
		this.items = items;
	}

	@Override
	public int getItemsCount() {
		return items.length;
	}

	@Override
	protected CharSequence getItemText(int index) {
		if (index >= 0 && index < items.length) {
			return items[index];
		}
		return null;
	}
}
