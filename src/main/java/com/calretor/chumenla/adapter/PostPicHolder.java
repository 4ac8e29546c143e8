/*
 * Caches the single image view of one picture row.
 */
package com.calretor.chumenla.adapter;

import android.widget.ImageView;

class PostPicHolder {

    final PostPicAdapter adapter;

    ImageView picView;

    PostPicHolder(PostPicAdapter adapter) {
        this.adapter = adapter;
    }
}
