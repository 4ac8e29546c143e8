/*
 * Finishes ShowWeatherActivity when its close view is clicked.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class WeatherCloseListener implements android.view.View.OnClickListener {

    final ShowWeatherActivity activity;

    WeatherCloseListener(ShowWeatherActivity activity) {
        this.activity = activity;
    }

    public void onClick(View arg0) {
        activity.finish();
    }
}
