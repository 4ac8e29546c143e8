/*
 * Builds a new LoadingDialog on every click and shows it. It is stored in loadingDialog so
 * PopupButtonClickListener can dismiss it, and clearListener is passed in for its buttons.
 */
package com.calretor.chumenla.activity;

import android.view.Gravity;
import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.view.LoadingDialog;

/**
 * 展示弹出窗口
 */
class ShowPopupClickListener implements View.OnClickListener {
    final MyNotificationActivity myNotificationActivity;
    
	ShowPopupClickListener(MyNotificationActivity mynotificationactivity) {
		myNotificationActivity = mynotificationactivity;
	}

	@Override
	public void onClick(View v) {
		myNotificationActivity.loadingDialog = new LoadingDialog(myNotificationActivity, myNotificationActivity.clearListener);
		// The popup is anchored to the ly_mynotce view, centered horizontally at the bottom with
		// no offset.
		myNotificationActivity.loadingDialog.showAtLocation((View) myNotificationActivity.findViewById(R.id.ly_mynotce), Gravity.CENTER_HORIZONTAL |Gravity.BOTTOM, 0, 0);
	}
}
