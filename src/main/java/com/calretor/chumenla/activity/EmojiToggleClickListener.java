/*
 * Switches the reply area to the shortcut list. It hides the soft keyboard, collapses the face
 * frame and resets the emotion icon, then shows the shortcut list with a fresh adapter.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.ShortcutAdapter;

class EmojiToggleClickListener implements View.OnClickListener {
    final JZTopicDetailActivity activity;

    EmojiToggleClickListener(JZTopicDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InputMethodManager imm = (InputMethodManager)activity.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(activity.replyContent.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        activity.faceFrame.setVisibility(View.GONE);
        activity.emotionImage.setImageResource(R.drawable.reply_emotion);
        // A new adapter and item listener are built on every click. The listener is given this
        // same adapter, so the positions it receives map to the shortcuts the list is showing.
        ShortcutAdapter adapter = new ShortcutAdapter(activity.context);
        activity.shortcutList.setVisibility(View.VISIBLE);
        activity.shortcutList.setAdapter(adapter);
        activity.shortcutList.setOnItemClickListener(new EmojiItemClickListener2(this, adapter));
    }
}
