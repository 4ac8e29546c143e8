/*
 * Receives the chosen season's display name and its numeric id.
 */
package com.calretor.chumenla.view.wheel;

public interface SeasonListener {
	void onSeasonSelected(String seasonName, int seasonId);
}
