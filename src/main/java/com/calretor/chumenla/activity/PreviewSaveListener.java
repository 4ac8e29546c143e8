/*
 * Shows a spinner dialog and starts a background thread to save the cropped image.
 */
package com.calretor.chumenla.activity;

import android.app.ProgressDialog;
import android.view.View;

import com.calretor.chumenla.R;

class PreviewSaveListener implements View.OnClickListener {

	final PreviewImagePagerActivity owner;
	
	PreviewSaveListener(PreviewImagePagerActivity activity) {
		owner = activity;
	}
	
	public void onClick(View v) {
		// The dialog is stored on the owner before the thread starts, so it exists by the time the
		// save finishes and can be dismissed.
		owner.progressDialog = new ProgressDialog(owner);
		owner.progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
		owner.progressDialog.setMessage(owner.getResources()
				.getString(R.string.being_save));
		owner.progressDialog.show();
		new Thread(new PreviewSaveRunnable(this)).start();
	}

}
