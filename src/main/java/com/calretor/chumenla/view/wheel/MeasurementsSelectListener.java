/*
 * Receives the bust, waist and hip values chosen in a MeasurementsDialog.
 */
package com.calretor.chumenla.view.wheel;

public interface MeasurementsSelectListener {
	void onMeasurementsSelected(int bust, int waist, int hip);
}
