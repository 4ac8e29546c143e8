/*
 * Caches the title and description views of one details row for reuse.
 */
package com.calretor.chumenla.adapter;

import android.widget.TextView;

class PostInfoHolder {

    final PostInfoAdapter adapter;

    TextView titleView;
    TextView descView;

    PostInfoHolder(PostInfoAdapter adapter) {
        this.adapter = adapter;
    }
}
