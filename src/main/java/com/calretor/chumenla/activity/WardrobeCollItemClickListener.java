/*
 * Handles a tap on one collection item and records its position on the activity. In select mode it
 * returns an image address as the activity result and finishes. Otherwise it runs
 * WardrobeCollTask.
 */
package com.calretor.chumenla.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.calretor.chumenla.data.TopicListInfo;

class WardrobeCollItemClickListener implements View.OnClickListener {
	final ShowWardrobeCollActivity activity;
	private final int position;
	private final TopicListInfo info;
	
	WardrobeCollItemClickListener(
			ShowWardrobeCollActivity activity,
			int position,
			TopicListInfo info) {
		this.activity = activity;
		this.position = position;
		this.info = info;
	}
	
	@Override
	public void onClick(View v){
		activity.position = position;
		if (activity.selectMode) {
			Intent intent=new Intent();
			// Strips a prefix built from the thumb URL. For example, thumb "a/t_business/1.jpg"
			// gives "a/business/1.jpg,", so image "a/business/1.jpg,a/2.jpg" returns "a/2.jpg".
			String url = info.getThumbUrl().replace("t_business", "business") + ",";
			intent.putExtra("Uri", info.getImageUrl().replace(url, ""));
			activity.setResult(Activity.RESULT_OK,intent);
			activity.finish();
        }else{
        	WardrobeCollTask mWardrobeCollTask = new WardrobeCollTask(activity);
        	mWardrobeCollTask.execute();
        }
	}
}
