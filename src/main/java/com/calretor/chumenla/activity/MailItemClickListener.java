/*
 * Toggles the selection of a contact row in MailListActivity when the row is clicked.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.widget.AdapterView;

import com.calretor.chumenla.data.ToggleState;

class MailItemClickListener implements AdapterView.OnItemClickListener {
    final MailListActivity mailListActivity;
    
	MailItemClickListener(MailListActivity maillistactivity) {
		mailListActivity = maillistactivity;
	}

	@Override
	public void onItemClick(AdapterView<?> adapter, View view, int position,
			long id) {
		ToggleState r = (ToggleState) mailListActivity.selectedContacts.get(position);
		// Only rows whose count is 0 can be toggled, and other rows ignore the click. r came from
		// the same position, so set re-stores it before the adapter redraws.
		if(r.getCount() == 0) {
			r.toggleSelected();
			mailListActivity.selectedContacts.set(position, r);
			mailListActivity.adapter.notifyDataSetChanged();
		}
	}
}
