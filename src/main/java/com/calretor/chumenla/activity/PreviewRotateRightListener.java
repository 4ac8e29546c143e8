/*
 * Asks the crop view to rotate its image by 90 degrees on each click.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class PreviewRotateRightListener implements View.OnClickListener {
	
	final PreviewImagePagerActivity owner;
	
	PreviewRotateRightListener(PreviewImagePagerActivity activity) {
		owner = activity;
	}
	
	public void onClick(View v) {
		owner.cropView.rotateImage(90);
	}
	
}
