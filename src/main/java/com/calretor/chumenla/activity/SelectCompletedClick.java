/*
 * Ends album selection by broadcasting the chosen pictures with the action
 * com.calretor.SELECT_IMAGE_COMPLETED.
 */
package com.calretor.chumenla.activity;

import android.content.Intent;
import android.view.View;

class SelectCompletedClick implements View.OnClickListener {
    final AlbumImageGridActivity activity;

    SelectCompletedClick(AlbumImageGridActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // 抛广播,将选择的图片传回
        Intent intent = new Intent();
        intent.setAction("com.calretor.SELECT_IMAGE_COMPLETED");
        // The whole extras bundle is sent, so any keys it already carries travel with the "imgs"
        // list to every receiver of this action.
        activity.extras.putParcelableArrayList("imgs", activity.selectedPics);
        intent.putExtras(activity.extras);
        activity.sendBroadcast(intent);
        // 关闭当前页面
        activity.finish();
    }
}
