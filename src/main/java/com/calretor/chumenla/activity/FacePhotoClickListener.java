/*
 * Starts an avatar change: it marks the next picked photo as the avatar and shows the photo-source
 * popup at the bottom of the settings layout.
 */
package com.calretor.chumenla.activity;

import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.calretor.chumenla.R;
import com.calretor.chumenla.view.AvatarPopupWindow;

/**
 * 头像设置按钮监听器
 */

class FacePhotoClickListener implements OnClickListener{
	final EditMyUserinfoActivity activity;
	FacePhotoClickListener(EditMyUserinfoActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		// Type 1 makes ImageUploadTask set avatarView and save the "Face" preference after upload.
		activity.picType=1;
		// 创建PopupWindow对象
		activity.photoDialog = new AvatarPopupWindow(activity, activity.photoClickListener);
		// 显示PopupWindow窗口
		activity.photoDialog.showAtLocation((View) activity.findViewById(R.id.setting_linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0,
				0);
	}

}
