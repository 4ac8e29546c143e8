/*
 * Receives the selected district and city names as a pair.
 */
package com.calretor.chumenla.view.wheel;

public interface StringPairListener {
	void onItemSelected(String district, String city);
}
