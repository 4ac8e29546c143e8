/*
 * Opens the purchase field's suggestion list on tap, without the user typing first.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class PurchaseDropDownClick implements View.OnClickListener {
    final AddWardrobeActivity activity;

    PurchaseDropDownClick(AddWardrobeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        activity.purchaseInput.showDropDown();
    }
}
