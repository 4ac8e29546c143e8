/*
 * Asks the crop view to rotate its image by 270 degrees on each click.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class PreviewRotateLeftListener implements View.OnClickListener {
	
	final PreviewImagePagerActivity owner;
	
	PreviewRotateLeftListener(PreviewImagePagerActivity activity) {
		owner = activity;
	}
	
	public void onClick(View v) {
		owner.cropView.rotateImage(270);
	}
	
}
