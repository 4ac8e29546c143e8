/*
 * Click handler that opens the detail activity's image preview, starting at index 0.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class AcDetailTabClickListener implements View.OnClickListener {

	AcDetailTabClickListener(AcDetailActivity activity) {
		this.activity = activity;
	}
	
	final AcDetailActivity activity;
	@Override
	public void onClick(View v) {
		activity.openImagePreview(0);
	}


}
