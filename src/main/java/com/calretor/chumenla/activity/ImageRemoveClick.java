/*
 * Deselects one picture from the album grid by calling activity.toggleImage with its path, then
 * refreshes the grid adapter.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.data.PicInfo;

class ImageRemoveClick implements View.OnClickListener {
    final AlbumImageGridActivity activity;
    private final PicInfo photo;

    ImageRemoveClick(AlbumImageGridActivity activity, PicInfo photo) {
        this.activity = activity;
        this.photo = photo;
    }

    @Override
    public void onClick(View paramView) {
        activity.toggleImage(photo.getPath());
        // notifyDataSetChanged runs once for each entry in imagePaths that equals the photo's
        // path.
        for (int i = 0; i < activity.imagePaths.size(); i++) {
            if (activity.imagePaths.get(i).equals(photo.getPath())) {
                activity.imageGridAdapter.notifyDataSetChanged();
            }
        }
    }
}
