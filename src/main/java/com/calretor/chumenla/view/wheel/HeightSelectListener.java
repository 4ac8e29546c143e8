/*
 * Receives the height value chosen in a HeightDialog.
 */
package com.calretor.chumenla.view.wheel;

public interface HeightSelectListener {
	void onHeightSelected(int height);
}
