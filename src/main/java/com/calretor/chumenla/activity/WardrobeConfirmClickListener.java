/*
 * Finishes a picture selection in ShowWardrobeActivity according to activity.pickMode, using the
 * shared static selectedPics list. Mode 3 broadcasts the whole list and closes. Mode 1 opens
 * AddWardrobeActivity for a logged-in user, or LoginActivity otherwise. Mode 4 returns the first
 * picture's path as the result. Any other mode does nothing.
 */
package com.calretor.chumenla.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calretor.chumenla.collocation.WardrobeFragment;
import com.calretor.chumenla.data.PicInfo;

class WardrobeConfirmClickListener implements View.OnClickListener {
	final ShowWardrobeActivity activity;
	
	WardrobeConfirmClickListener(ShowWardrobeActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		if (activity.pickMode == 3) {
			Intent intent = new Intent();
            // Receivers of this action get the list under the "imgs" key.
            intent.setAction("com.calretor.SELECT_IMAGE_COMPLETED");
            Bundle arg = new Bundle();
            arg.putParcelableArrayList("imgs", ShowWardrobeActivity.selectedPics);
            intent.putExtras(arg);
			activity.sendBroadcast(intent);
			activity.finish();
		}else if(activity.pickMode == 1){
			activity.userId = activity.prefs.getInt("UserID", 0);
	        if(activity.userId == 0){
	        	Intent intent = new Intent();
	        	intent.setClass(activity.context, LoginActivity.class);
	        	activity.startActivity(intent);
	        }else{
	        	Intent intent=new Intent();
	        	intent.setClass(activity.context, AddWardrobeActivity.class);
	        	intent.putExtra("dressType", activity.dressType);
				// The season id comes from the static WardrobeFragment.category, not from this
				// activity.
				intent.putExtra("seasonId", WardrobeFragment.category);
				intent.putExtra("dressName", activity.dressName);
				intent.putExtra("seasonName", activity.seasonName);
	        	activity.startActivity(intent);
	        }
		}else if(activity.pickMode == 4){
			// A null or empty list sets result 0 (Activity.RESULT_CANCELED). Only the first
			// picture's path is returned, even when several are selected.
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
