package com.calretor.chumenla.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

/**
 * Shows the search button while the search box holds text, and hides it when it is emptied.
 */
class SearchTextWatcher implements TextWatcher {

	final View searchButton;

	SearchTextWatcher(View searchButton) {
		this.searchButton = searchButton;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		if (s.length() > 0) {
			searchButton.setVisibility(View.VISIBLE);
		} else {
			searchButton.setVisibility(View.GONE);
		}
	}
}
