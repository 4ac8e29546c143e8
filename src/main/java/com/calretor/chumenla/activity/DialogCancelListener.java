/*
 * Dialog button handler that only cancels the dialog; unlike CropCancelListener it leaves the crop
 * activity open and sets no result.
 */
package com.calretor.chumenla.activity;

import android.content.DialogInterface;

    class DialogCancelListener implements DialogInterface.OnClickListener {
    	  DialogCancelListener(ImageFilterCropActivity activity) {
    		this.activity = activity;
    	  }
    	  final ImageFilterCropActivity activity;
    	@Override
    	public void onClick(DialogInterface dialog, int which) {
    		dialog.cancel();
    	}
}
