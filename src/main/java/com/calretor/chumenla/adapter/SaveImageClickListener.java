/*
 * Saves a pager page's loaded bitmap to the device's media store when its download button is
 * tapped. The bitmap comes from the button's tag, which PageLoadListener sets on load, and the
 * title is taken from the page's URL. Success triggers a media-scan broadcast for external storage
 * and a success toast. A null or blank result, or storage that isn't mounted, shows a failure
 * toast instead.
 */
package com.calretor.chumenla.adapter;

import android.content.ContentResolver;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.view.View.OnClickListener;

import com.calretor.chumenla.util.CommonUtils;

class SaveImageClickListener implements OnClickListener{
	final GesturePagerAdapter pager;    
	private final int position;
    
	SaveImageClickListener(GesturePagerAdapter pager,int position) {
		this.pager = pager;
		this.position = position;
	}

	@Override
	public void onClick(View v) {
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			try {
				String insertImageUrl;
				ContentResolver cr = pager.activity.getApplication().getContentResolver();	
				String imageUrl = pager.imageUrls[position];
				// The name is everything after the last slash, so ".../pics/a.jpg" gives "a.jpg".
				// A URL without a slash is kept whole, since lastIndexOf returns -1.
				String name = imageUrl.substring(imageUrl.lastIndexOf("/")+1);									
				// The bitmap is read from the tapped view's tag.
				insertImageUrl = MediaStore.Images.Media.insertImage(
						cr, (Bitmap) v.getTag(), name, "");
				if (insertImageUrl != null && !insertImageUrl.trim().equals("")){
					pager.activity.getApplication()
					.sendBroadcast(
							new Intent(
									Intent.ACTION_MEDIA_SCANNER_SCAN_FILE,
									Uri.parse("file://"
											+ Environment
													.getExternalStorageDirectory())));
					CommonUtils.showToast(pager.activity, "保存成功!");
				}else{
					CommonUtils.showToast(pager.activity,
							"保存失败!");
				}
			} catch (Exception e) {
				// Exceptions are only printed, and no toast is shown for them.
				e.printStackTrace();
			}
		} else {
			CommonUtils.showToast(pager.activity, "保存失败!" + "  请插入存储卡");
		}
	}

}
