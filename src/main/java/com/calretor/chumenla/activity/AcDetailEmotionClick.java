/*
 * Swaps the reply area from the face panel to a list of shortcut items on click: it hides the soft
 * keyboard, hides faceLayout, resets the emotion icon, then fills shortcutList and sends its item
 * clicks to FaceItemClickListener.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.inputmethod.InputMethodManager;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.ShortcutAdapter;

class AcDetailEmotionClick implements OnClickListener {

	final AcDetailActivity activity;

	AcDetailEmotionClick(AcDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// 隐藏软件盘
		InputMethodManager imm = (InputMethodManager) activity.context.getSystemService(Context.INPUT_METHOD_SERVICE);
		// Flag 2 is InputMethodManager.HIDE_NOT_ALWAYS, and replyEdit's window token picks the
		// window whose keyboard is closed.
		imm.hideSoftInputFromWindow(activity.replyEdit.getWindowToken(), 2);

		activity.faceLayout.setVisibility(View.GONE);
		activity.emotionView.setImageResource(R.drawable.reply_emotion);

		// A new adapter is made on every click, and the same instance goes to both the list and
		// FaceItemClickListener.
		ShortcutAdapter adapter = new ShortcutAdapter(activity.context);
		activity.shortcutList.setVisibility(View.VISIBLE);
		activity.shortcutList.setAdapter(adapter);
		activity.shortcutList.setOnItemClickListener(new FaceItemClickListener(AcDetailEmotionClick.this, adapter));
	}
}
