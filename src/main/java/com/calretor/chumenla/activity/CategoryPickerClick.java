/*
 * Opens the category wheel dialog preset to the current classifyName, passing a
 * CategoryPickCallback so the pick flows back to the activity's classifyName, dressType and label.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.view.wheel.CategoryWheelDialog;

class CategoryPickerClick implements View.OnClickListener {
    final AddWardrobeActivity activity;

    CategoryPickerClick(AddWardrobeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        CategoryWheelDialog dialog = new CategoryWheelDialog(activity.context, R.style.dialog,
                activity.classifyName, new CategoryPickCallback(this));
        dialog.show();
    }
}
