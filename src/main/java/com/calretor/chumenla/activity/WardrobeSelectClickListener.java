/*
 * Completes a selection from the static selectedPics list. Pick mode 3 broadcasts the whole list
 * under "imgs" and closes. Mode 4 returns the first picture's path as the activity result and
 * closes. Every other mode, including 1, does nothing.
 */
package com.calretor.chumenla.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calretor.chumenla.data.PicInfo;

class WardrobeSelectClickListener implements View.OnClickListener {
	final ShowWardrobeActivity activity;
	
	WardrobeSelectClickListener(ShowWardrobeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.pickMode == 3) {
			Intent intent = new Intent();
        	intent.setAction("com.calretor.SELECT_IMAGE_COMPLETED");
            Bundle arg = new Bundle();
            arg.putParcelableArrayList("imgs", ShowWardrobeActivity.selectedPics);
            intent.putExtras(arg);
			activity.sendBroadcast(intent);
			activity.finish();
		}else if(activity.pickMode == 4){
			// A null or empty selection sets result 0 (Activity.RESULT_CANCELED) before finishing.
			if ((ShowWardrobeActivity.selectedPics != null)) {
				if (ShowWardrobeActivity.selectedPics.size() > 0) {
					Intent intent = new Intent();      
		            intent.putExtra("Uri",((PicInfo) ShowWardrobeActivity.selectedPics.get(0)).getPath());
					activity.setResult(Activity.RESULT_OK,intent);  
				}else{
					activity.setResult(0);
				}
			}else{
				activity.setResult(0);
			}
			activity.finish();
		}
	}
}
