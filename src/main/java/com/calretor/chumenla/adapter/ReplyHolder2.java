/*
 * Caches the name, time, summary and avatar views of one reply row so recycled rows skip
 * findViewById.
 */
package com.calretor.chumenla.adapter;

import android.widget.ImageView;
import android.widget.TextView;

class ReplyHolder2 {

    final ReplyAdapter adapter;

    TextView nameView;

    TextView timeView;

    TextView summaryView;

    ImageView avatarView;

    ReplyHolder2(ReplyAdapter adapter) {
        this.adapter = adapter;
    }
}
