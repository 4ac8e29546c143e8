/*
 * Opens the brand field's suggestion list on tap, so suggestions appear without the user typing
 * first.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class BrandDropDownClick implements View.OnClickListener {
    final AddWardrobeActivity activity;

    BrandDropDownClick(AddWardrobeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        activity.brandInput.showDropDown();
    }
}
