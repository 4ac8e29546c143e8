/*
 * Opens the season wheel dialog preset to the current seasonName, with a SeasonPickCallback that
 * stores the chosen name and seasonId on the add-wardrobe screen.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.view.wheel.SeasonPickerDialog;

class SeasonPickerClick implements View.OnClickListener {
    final AddWardrobeActivity activity;

    SeasonPickerClick(AddWardrobeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        SeasonPickerDialog dialog = new SeasonPickerDialog(activity.context, R.style.dialog,
                activity.seasonName, new SeasonPickCallback(this));
        dialog.show();
    }
}
