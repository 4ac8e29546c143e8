/*
 * Shows the search text view when the watched view gains focus; losing focus leaves it as it is.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class PostFocusListener implements View.OnFocusChangeListener {
	
	final PostActivity owner;

	PostFocusListener(PostActivity activity) {
		owner = activity;
	}
	
	public void onFocusChange(View v, boolean hasFocus) {
		if (hasFocus) {
			owner.searchText.setVisibility(View.VISIBLE);
		}
	}
	
}
