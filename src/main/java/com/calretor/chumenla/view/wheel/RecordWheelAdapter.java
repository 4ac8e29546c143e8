/*
 * Wheel text adapter over a list of TabInfo objects: the item count is the list size, and each
 * item's text is its title.
 */
package com.calretor.chumenla.view.wheel;

import android.content.Context;

import com.calretor.chumenla.data.TabInfo;

import java.util.ArrayList;

/**
 * The simple Array wheel adapter
 */
class RecordWheelAdapter extends com.calretor.chumenla.view.wheel.adapters.AbstractWheelTextAdapter {

    private ArrayList items;

    final CategoryWheelDialog owner;

    protected RecordWheelAdapter(CategoryWheelDialog dialog, Context context, ArrayList items) {
        super(context);

        owner = dialog;
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items.size();
    }

    @Override
    protected CharSequence getItemText(int index) {
        // Indexes outside 0 to size-1 give null text instead of throwing.
        if (index >= 0 && index < items.size()) {
            TabInfo item = (TabInfo) items.get(index);
            return item.getTitle();
        }
        return null;
    }
}
