/*
 * Handles the choice in the photo source dialog. Position 0 captures a new photo with the camera
 * into a fresh file, position 1 opens the album picker for a single image, and any other position
 * does nothing.
 */
package com.calretor.chumenla.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.util.UUID;

class PhotoPickerListener implements DialogInterface.OnClickListener {
    final JZTopicDetailActivity activity;

    PhotoPickerListener(JZTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dlg, int pos) {
        if (pos == 0) {
            // take new photo
            File vFile = new File(Environment.getExternalStorageDirectory(), "chumenla/Images/");
            // mkdirs creates the whole image folder path on first use, so the later file creation
            // has a parent directory.
            if (!vFile.exists()) {
                vFile.mkdirs();
            }
            // A random UUID name gives each capture its own file. The file is kept on the activity
            // for when the camera returns under request code 0.
            String uuid = UUID.randomUUID().toString();
            String fileName = uuid + ".png";
            String picName = Environment.getExternalStorageDirectory() + "/chumenla/Images/" + fileName;
            activity.tempFile = new File(picName);
            try {
                activity.tempFile.createNewFile();
            } catch (Exception ex) {
            }

            // If file creation threw, the exception is ignored, and this check prevents launching
            // the camera without a target file.
            if (activity.tempFile.exists()) {
                Intent imageCaptureIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                imageCaptureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.tempFile));
                activity.startActivityForResult(imageCaptureIntent, 0);
            }
        } else if (pos == 1) {
            // load from phone
            Intent it = new Intent(activity.context, AlbumImageListActivity.class);
            Bundle bundle = new Bundle();
            // The current picture list is passed with isSinglePic set, and the picker is started
            // without expecting a result.
            bundle.putParcelableArrayList("imgs", activity.picInfos);
            bundle.putBoolean("isSinglePic", true);
            it.putExtras(bundle);
            activity.startActivity(it);
        }
    }
}
