/*
 * Click handler that closes both the face panel and the shortcut list on the activity it holds and
 * restores the default emotion icon.
 */
package com.calretor.chumenla.activity;

import android.view.View;

import com.calretor.chumenla.R;

class HideEmojiPanelListener implements View.OnClickListener {
    final AcDetailActivity activity;

    HideEmojiPanelListener(AcDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.faceLayout.setVisibility(View.GONE);
        activity.emotionView.setImageResource(R.drawable.reply_emotion);
        activity.shortcutList.setVisibility(View.GONE);
    }
}
