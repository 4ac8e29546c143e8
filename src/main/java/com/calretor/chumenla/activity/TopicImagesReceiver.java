/*
 * Broadcast receiver that refreshes the reply attachment from an imgs list in the intent. It
 * rebuilds the activity's file list and shows a 100 by 100 thumbnail, or clears the preview when
 * no image remains.
 */
package com.calretor.chumenla.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calretor.chumenla.util.BitmapUtils;

import java.io.File;

class TopicImagesReceiver extends BroadcastReceiver {
	TopicImagesReceiver (JZTopicDetailActivity activity) {
		this.activity = activity;
	}
	final JZTopicDetailActivity activity;
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		if (bundle != null) {
			// Without extras, the previous picInfos stays in use.
			activity.picInfos = bundle.getParcelableArrayList("imgs");
		}
		// Cleared first so files from an earlier broadcast are not kept.
		activity.fileList.clear();
		if (activity.picInfos != null && activity.picInfos.size() > 0) {
			int size = activity.picInfos.size();
			for (int i = 0; i < size; i++) {
				activity.fileList.add(new File(activity.picInfos.get(i).getPath()));
				// Each pass replaces replyBitmap, so the thumbnail comes from the last image in
				// the list.
				activity.replyBitmap = BitmapUtils.decodeFile(
						activity.picInfos.get(i).getPath(), 100);
			}
		}
		if (activity.picInfos == null || activity.picInfos.size() == 0 ) {
			activity.replyBitmap = null;
			activity.showImage.setImageBitmap(activity.replyBitmap);
			activity.modifyImage.setVisibility(View.GONE);
		}
		else {
		activity.showImage.setImageBitmap(BitmapUtils.scaleBitmap(
				activity.replyBitmap, 100d, 100d));
		activity.modifyImage.setVisibility(View.VISIBLE);
		}

}
}
