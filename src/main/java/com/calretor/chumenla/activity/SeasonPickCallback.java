package com.calretor.chumenla.activity;

import com.calretor.chumenla.view.wheel.SeasonListener;

class SeasonPickCallback implements SeasonListener {
    final SeasonPickerClick parent;

    SeasonPickCallback(SeasonPickerClick parent) {
        this.parent = parent;
    }

    /**
     * Stores the pick. Any picked seasonId, 0 (all seasons) included, lets the submit season
     * check pass.
     */
    @Override
    public void onSeasonSelected(String name, int type) {
        this.parent.activity.seasonName = name;
        this.parent.activity.seasonId = type;
        this.parent.activity.seasonText.setText(this.parent.activity.seasonName);
    }
}
