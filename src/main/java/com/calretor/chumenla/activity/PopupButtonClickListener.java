/*
 * Handles the buttons of MyNotificationActivity's popup. It closes the popup held in
 * loadingDialog, then may start a NotificationLoadTask with a mode value.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.R;

/**
 * 弹出窗口的按钮事件
 */
class PopupButtonClickListener implements View.OnClickListener {
    final MyNotificationActivity myNotificationActivity;
    
	PopupButtonClickListener(MyNotificationActivity mynotificationactivity) {
		myNotificationActivity = mynotificationactivity;
	}

	@Override
	public void onClick(View v) {
		if(myNotificationActivity.loadingDialog != null) {
			myNotificationActivity.loadingDialog.dismiss();
		}
		// btn_camera passes 1 and btn_photo passes 2. Any other view id only closes the popup.
		switch (v.getId()) {
			// 拍照
			case R.id.btn_camera:
				new NotificationLoadTask(myNotificationActivity).execute(new Integer[]{Integer.valueOf(1)});
				break;
			// 选择照片
			case R.id.btn_photo:
				new NotificationLoadTask(myNotificationActivity).execute(new Integer[]{Integer.valueOf(2)});
				break;
			default:
				break;
		}
	}
};
