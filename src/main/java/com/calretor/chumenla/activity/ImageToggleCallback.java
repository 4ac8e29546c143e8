/*
 * Reacts to a grid picture's toggle by enforcing the selection cap and keeping the selection in
 * step in three places. These are selectedPics for the result, selectedViews mapping each path to
 * its thumbnail in chooseLayout, and the "n/8" counter. Single-select mode caps the selection at
 * one picture and other modes cap it at eight.
 */
package com.calretor.chumenla.activity;

import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ToggleButton;

import com.calretor.chumenla.R;
import com.calretor.chumenla.data.PicInfo;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.ImageLoader;

class ImageToggleCallback implements OnImageToggleListener {
    final AlbumImageGridActivity activity;

    ImageToggleCallback(AlbumImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onImageToggle(ToggleButton toggleButton, int position, String path, boolean isChecked) {
        // The cap is checked before isChecked, so once the limit is reached any toggle, on or off,
        // unchecks the button and calls toggleImage. The toast shows only when toggleImage returns
        // false.
        if (activity.singleSelectMode) {
            if(activity.selectedPics.size() >= 1 ){
                toggleButton.setChecked(false);
                if (!activity.toggleImage(path)) {
                    CommonUtils.showToastText(this.activity.context, "只能选择1张图片");
                }
                return;
            }
        }else if (activity.selectedPics.size() >= 8) {
            toggleButton.setChecked(false);
            if (!activity.toggleImage(path)) {
                CommonUtils.showToastText(this.activity.context, "只能选择8张图片");
            }
            return;
        }

        if (isChecked) {
            // The selectedViews key stops a path from getting a second thumbnail.
            if (!activity.selectedViews.containsKey(path)) {
                ImageView iv = (ImageView) LayoutInflater.from(this.activity.context).inflate(R.layout.choose_imageview,
                        this.activity.chooseLayout, false);
                activity.chooseLayout.addView(iv);
                // The scroll is posted after addView, so the strip can be measured with the new
                // thumbnail before scrolling to its end.
                iv.postDelayed(new ScrollToEndRunnable(this), 100);

                activity.selectedViews.put(path, iv);

                activity.selectedPics.add(new PicInfo(path, 1));
                ImageLoader.getInstance(this.activity.context).display(iv, path,  R.drawable.image_add, 100,100 );
                iv.setOnClickListener(new ThumbClickListener(this, toggleButton, path));

                activity.countText.setText(activity.selectedPics.size() + "/8");
            }
        } else {
            activity.toggleImage(path);
        }
    }
}
