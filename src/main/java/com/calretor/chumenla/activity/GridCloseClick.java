/*
 * Closes the album grid without sending the selection broadcast, so no picture selection is sent
 * back.
 */
package com.calretor.chumenla.activity;

import android.view.View;

class GridCloseClick implements View.OnClickListener {
    final AlbumImageGridActivity activity;

    GridCloseClick(AlbumImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        this.activity.finish();
    }
}
