/*
 * Receives a picked date as year, 1-based month and 1-based day.
 */
package com.calretor.chumenla.view.wheel;

public interface DateSelectListener2 {
	void onDateSelected(int year, int month, int day);
}
