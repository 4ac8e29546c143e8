/*
 * Opens the date wheel dialog preset to the stored buyYear, buyMonth and buyDay strings, with a
 * DatePickCallback that writes the new choice and the buy-time label back to the activity.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.view.wheel.DateWheelDialog;

class DatePickerClick implements View.OnClickListener {
    final AddWardrobeActivity activity;

    DatePickerClick(AddWardrobeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        DateWheelDialog dialog = new DateWheelDialog(activity.context, R.style.dialog,
                activity.buyYear, activity.buyMonth, activity.buyDay, new DatePickCallback(this));
        dialog.show();
    }
}
