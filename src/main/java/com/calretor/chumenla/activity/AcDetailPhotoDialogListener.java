/*
 * Handles the two choices of a photo-source dialog shown for AcDetailActivity. Choice 0 creates an
 * empty, randomly named .png under chumenla/Images on external storage, keeps it in the activity's
 * mPhotoFile and asks the camera to write into it. Choice 1 opens AlbumImageListActivity in
 * single-picture mode with the activity's picList. Any other choice does nothing.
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

class AcDetailPhotoDialogListener implements DialogInterface.OnClickListener {

    private static final int REQUEST_CAMERA = 0;
    final AcDetailActivity activity;

    AcDetailPhotoDialogListener(AcDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == 0) {
            File sdcardDir = new File(Environment.getExternalStorageDirectory(), "chumenla/Images/");
            // The folder must exist before createNewFile, or that call throws and the camera is
            // never started.
            if (!sdcardDir.exists()) {
                sdcardDir.mkdirs();
            }
            /** 拼接图片路径 */
            String filename = UUID.randomUUID().toString() + ".png";
            String filepath = Environment.getExternalStorageDirectory() + "/chumenla/Images/" + filename;
            activity.mPhotoFile = new File(filepath);
            try {
                // A failed create is swallowed here; the exists() check below then keeps the
                // camera from being launched.
                activity.mPhotoFile.createNewFile();
            } catch (Exception e) {
            }
            /** 请求拍照 */
            if (activity.mPhotoFile.exists()) {
                Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.mPhotoFile));
                // The camera writes into mPhotoFile, and the result arrives with request code 0.
                activity.startActivityForResult(intent, REQUEST_CAMERA);
            }
        } else if (which == 1) {
            Intent intent = new Intent(activity.context, AlbumImageListActivity.class);
            Bundle bundle = new Bundle();
            // The current picture list travels to the picker under "imgs".
            bundle.putParcelableArrayList("imgs", activity.picList);
            bundle.putBoolean("isSinglePic", true);
            // The picker's broadcast carries the extras back; this marks it as this screen's.
            bundle.putString("requester", "AcDetailActivity");
            intent.putExtras(bundle);
            activity.startActivity(intent);
        }
    }

}
