/*
 * Switches from the album grid to AlbumImageListActivity, passing the current selection under
 * "imgs" in the grid's shared extras bundle. The grid then finishes, so back does not return to
 * it.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class GridOpenListClick implements View.OnClickListener {
    final AlbumImageGridActivity activity;

    GridOpenListClick(AlbumImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View paramView) {
        Intent intent = new Intent(this.activity, AlbumImageListActivity.class);
        this.activity.extras.putParcelableArrayList("imgs", this.activity.selectedPics);
        intent.putExtras(this.activity.extras);
        this.activity.startActivity(intent);
        this.activity.finish();
    }
}
