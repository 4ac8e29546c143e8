/*
 * Caches the container, the image and the three text views of one post card. The container is the
 * view that getView attaches the click listener to.
 */
package com.calretor.chumenla.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class PostListHolder {

    final PostListAdapter adapter;

    LinearLayout container;
    ImageView imageView;
    TextView priceView;
    TextView likeCountView;
    TextView titleView;

    PostListHolder(PostListAdapter adapter) {
        this.adapter = adapter;
    }
}
