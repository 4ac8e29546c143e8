/*
 * On click, sets loadCount to AppSettings.pageSize and reloads with LoadTopicsTask2, which runs
 * with no arguments. It then marks sortByPopularView as the selected tab by coloring it green, and
 * gives sortByTimeView the normal text color.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.R;
import com.calretor.chumenla.application.AppSettings;

class TabClickListener2 implements View.OnClickListener {

    final AcDetailActivity activity;
    
    TabClickListener2(AcDetailActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onClick(View v) {
        activity.loadCount = AppSettings.pageSize;
        new LoadTopicsTask2(activity).execute();
        activity.sortByTimeView.setTextColor(activity.getResources().getColor(R.color.text_color));
        activity.sortByPopularView.setTextColor(activity.getResources().getColor(R.color.text_color_green));
    }
}
