/*
 * Wheel text adapter over the season TabInfo list: its item count is the list size, and each item
 * shows its title.
 */
package com.calretor.chumenla.view.wheel;

import android.content.Context;

import com.calretor.chumenla.data.TabInfo;

import java.util.ArrayList;

/**
 * The simple Array wheel adapter
 */
class SeasonWheelAdapter extends com.calretor.chumenla.view.wheel.adapters.AbstractWheelTextAdapter {

    private ArrayList seasons;

    final SeasonPickerDialog dialog;

    protected SeasonWheelAdapter(SeasonPickerDialog dialog, Context context, ArrayList seasons) {
        super(context);

        this.dialog = dialog;
        this.seasons = seasons;
    }

    @Override
    public int getItemsCount() {
        return seasons.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        // Out-of-range indexes return null text rather than throwing.
        if (index >= 0 && index < seasons.size()) {
            TabInfo item = (TabInfo) seasons.get(index);
            return item.getTitle();
        }
        return null;
    }
}
