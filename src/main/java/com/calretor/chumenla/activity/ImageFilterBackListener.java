/*
 * Makes the crop screen's back button behave like the hardware back key by feeding a synthetic
 * KEYCODE_BACK down event to the activity's onKeyDown.
 */
package com.calretor.chumenla.activity;

import android.view.KeyEvent;
import android.view.View;

    class ImageFilterBackListener implements View.OnClickListener {
    	   ImageFilterBackListener(ImageFilterCropActivity activity) {
    		this.activity = activity;
    	  }
    	final ImageFilterCropActivity activity;

    	   @Override
    	   public void onClick(View v) {
 		  KeyEvent event = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
                  activity.onKeyDown(KeyEvent.KEYCODE_BACK, event);
    	 }
	
    }
