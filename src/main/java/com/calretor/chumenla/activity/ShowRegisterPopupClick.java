/*
 * Shows the avatar source popup at the bottom centre of the setting_linear view on click.
 */
package com.calretor.chumenla.activity;

import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.calretor.chumenla.R;
import com.calretor.chumenla.view.AvatarPopupWindow;

class ShowRegisterPopupClick implements OnClickListener {

	final RegisterActivity activity;
	
	ShowRegisterPopupClick(RegisterActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View v) {
		// The popup is kept in activity.loadingDialog so RegisterPhotoPickClick can dismiss it,
		// and activity.clickListener is handed to it.
		activity.loadingDialog = new AvatarPopupWindow(activity, activity.clickListener);
		activity.loadingDialog.showAtLocation((View) activity.findViewById(R.id.setting_linear), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}
	
}
