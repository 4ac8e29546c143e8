/*
 * Closes the collection screen without calling setResult, so the caller gets the default canceled
 * result.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class CloseClick implements View.OnClickListener {
    final AddWardrobeCollActivity activity;

    CloseClick(AddWardrobeCollActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        activity.finish();
    }
}
