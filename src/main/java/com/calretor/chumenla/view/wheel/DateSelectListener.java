/*
 * Receives a picked date as three separate int values: year, month and day.
 */
package com.calretor.chumenla.view.wheel;

public interface DateSelectListener {
	void onDatePicked(int year, int month, int day);
}
