/*
 * Receives the chosen height from the wheel dialog, saves it on the activity and shows it with a
 * "CM" suffix, e.g. 175 as "175CM". It then sends the value through ProfileUpdateTask under the
 * key "pheight", with the last two of the four arguments null.
 */
package com.calretor.chumenla.activity;

import com.calretor.chumenla.view.wheel.HeightSelectListener;

class WheelSelectListener implements HeightSelectListener {
    
    final WheelDialogClickListener owner; 
    
    WheelSelectListener(WheelDialogClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onHeightSelected(int height) {
        owner.activity.height = height;
        owner.activity.heightView.setText(height + "CM");
        new ProfileUpdateTask(owner.activity).execute(new String[]{"pheight", String.valueOf(height), null, null});
    }
}
