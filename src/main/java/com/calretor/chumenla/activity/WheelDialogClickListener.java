/*
 * Opens a wheel dialog for choosing a height, starting at the activity's current height value. The
 * choice goes to WheelSelectListener, which stores it and sends it to the server.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.view.wheel.HeightDialog;

class WheelDialogClickListener implements View.OnClickListener {
    
    final EditMyUserinfoActivity activity;
    
    WheelDialogClickListener(EditMyUserinfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // The listener keeps a reference to this object so it can reach the activity when a height
        // is chosen.
        HeightDialog heightDialog = new HeightDialog(activity.context, R.style.dialog, activity.height, new WheelSelectListener(this));
        heightDialog.show();
    }
}
