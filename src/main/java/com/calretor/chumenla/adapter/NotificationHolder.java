/*
 * Caches the four views of one notification row so getView can rebind a recycled row without
 * calling findViewById.
 */
package com.calretor.chumenla.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class NotificationHolder {

    final NotificationAdapter adapter;

    TextView subjectView;
    TextView timeView;
    ImageView faceView;
    ImageView tipsView;

    NotificationHolder(NotificationAdapter adapter) {
        this.adapter = adapter;
    }
}
