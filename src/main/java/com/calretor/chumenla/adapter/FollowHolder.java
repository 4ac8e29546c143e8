/*
 * Holds the four views of one MailAdapter row, along with the adapter that created it.
 */
package com.calretor.chumenla.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class FollowHolder {

    final MailAdapter adapter;

    TextView summaryView;
    ImageView imageView;
    TextView nameView;
    TextView timeView;

    FollowHolder(MailAdapter adapter) {
        this.adapter = adapter;
    }
}
