package com.calretor.chumenla.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AutoCompleteTextView;

/**
 * An AutoCompleteTextView whose drop-down lists every suggestion even while the field is empty.
 * With no adapter set, showing the drop-down does nothing.
 */
public class MyAutoCompleteTextView extends AutoCompleteTextView {

	public MyAutoCompleteTextView(Context context) {
		super(context);
	}

	public MyAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public boolean enoughToFilter() {
		return true;
	}

	@Override
	public void showDropDown() {
		if (getAdapter() == null) {
			return;
		}
		super.showDropDown();
	}
}
