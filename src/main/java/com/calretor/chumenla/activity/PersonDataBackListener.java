/*
 * Closes the person data screen when the view it is attached to is clicked.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class PersonDataBackListener implements View.OnClickListener {
	
	final PersonDataActivity owner;
	
	PersonDataBackListener(PersonDataActivity activity) {
		owner = activity;
	}
	
	public void onClick(View v) {
		owner.finish();
	}

}
