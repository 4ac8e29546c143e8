/*
 * Receives the date chosen in the wheel dialog and shows it as year-month-day with no zero
 * padding. Each part is also kept as a string, so DatePickerClick can reopen the wheel at the last
 * pick.
 */
package com.calretor.chumenla.activity;

import com.calretor.chumenla.view.wheel.DateSelectListener;

class DatePickCallback implements DateSelectListener {
    final DatePickerClick parent;

    DatePickCallback(DatePickerClick parent) {
        this.parent = parent;
    }

    @Override
    public void onDatePicked(int year, int month, int day) {
        this.parent.activity.buyTimeText.setText(year + "-" + month + "-" + day);
        this.parent.activity.buyYear = year+"";
        this.parent.activity.buyMonth = month+"";
        this.parent.activity.buyDay = day+"";
    }
}
