/*
 * On confirm, passes the title and id of the TabInfo under the wheel's current item to the owner's
 * listener, then cancels the dialog.
 */
package com.calretor.chumenla.view.wheel;

import android.view.View;

import com.calretor.chumenla.data.TabInfo;

class CategoryConfirmListener implements View.OnClickListener {
	final CategoryWheelDialog owner;

	CategoryConfirmListener(CategoryWheelDialog categoryWheelDialog) {
		owner = categoryWheelDialog;
	}

	@Override
	public void onClick(View v) {
		TabInfo item = (TabInfo) owner.categories.get(owner.wheelView.getCurrentItem());
		owner.listener.onCategoryPicked(item.getTitle(), item.getTabId());
		owner.cancel();
	}

}
