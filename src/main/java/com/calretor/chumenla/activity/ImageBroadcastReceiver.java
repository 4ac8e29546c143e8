/*
 * Receives the picture-picker broadcast for the detail screen, rebuilds the activity's file list
 * from the chosen pictures and updates the preview. The picked PicInfo list replaces
 * activity.picList, and each path becomes a File in fileList. The preview and the modify control
 * are then shown or hidden depending on whether any picture remains.
 */
package com.calretor.chumenla.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calretor.chumenla.data.PicInfo;
import com.calretor.chumenla.util.BitmapUtils;

import java.io.File;

class ImageBroadcastReceiver extends BroadcastReceiver {
    final AcDetailActivity activity;

    ImageBroadcastReceiver(AcDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Every screen that picks pictures gets this broadcast; only the pickers this screen
        // opened carry its tag.
        if (!"AcDetailActivity".equals(intent.getStringExtra("requester"))) {
            return;
        }
        Bundle bundle = intent.getExtras();
        // Without extras, picList keeps its previous value and the file list is rebuilt from it.
        if (bundle != null) {
            activity.picList = bundle.getParcelableArrayList("imgs");
        }

        activity.fileList.clear();
        if (activity.picList != null && activity.picList.size() > 0) {
            int size = activity.picList.size();
            for (int i = 0; i < size; i++) {
                activity.fileList.add(new File(((PicInfo) activity.picList.get(i)).getPath()));
                // Each pass overwrites activity.bitmap, so the preview shows the last picture in
                // the list.
                activity.bitmap = BitmapUtils.decodeFile(((PicInfo) activity.picList.get(i)).getPath(), 100);
            }
        }
        if (activity.picList != null && activity.picList.size() != 0) {
            activity.showImageView.setImageBitmap(BitmapUtils.scaleBitmap(activity.bitmap, 100.0, 100.0));
            activity.modifyView.setVisibility(View.VISIBLE);
        } else {
            activity.bitmap = null;
            activity.showImageView.setImageBitmap(activity.bitmap);
            activity.modifyView.setVisibility(View.GONE);
        }
    }
}
