/*
 * Starts a background-image change: it records that the next picked photo is the background, then
 * pops up the photo-source window at the bottom of the settings layout.
 */
package com.calretor.chumenla.activity;

import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.calretor.chumenla.R;
import com.calretor.chumenla.view.AvatarPopupWindow;

/**
 * 背景按钮监听器
 */
class BgPhotoClickListener implements OnClickListener{
	final EditMyUserinfoActivity activity;
	BgPhotoClickListener(EditMyUserinfoActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		// Type 2 makes ImageUploadTask put the uploaded image into bgImageView and save the
		// "PicBg" preference.
		activity.picType=2;
		// 创建PopupWindow对象
		activity.photoDialog = new AvatarPopupWindow(activity, activity.photoClickListener);
		// 显示PopupWindow窗口
		activity.photoDialog.showAtLocation((View) activity.findViewById(R.id.setting_linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
				0);
	}

}
