/*
 * Switches AcDetailActivity's reply bar between the emoji panel and the soft keyboard. The
 * shortcut list is hidden on every click. If the emoji layout is showing, the keyboard returns and
 * the emotion icon is restored. Otherwise the keyboard is hidden and the grid is filled and shown.
 */
package com.calretor.chumenla.activity;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.calretor.chumenla.R;
import com.calretor.chumenla.adapter.EmojiAdapter;
import com.calretor.chumenla.util.CommonUtils;

class EmojiToggleClickListener2 implements View.OnClickListener {
    final AcDetailActivity acDetailActivity;

	EmojiToggleClickListener2(AcDetailActivity acdetailactivity) {
		acDetailActivity = acdetailactivity;
	}

	@Override
	public void onClick(View v) {
		acDetailActivity.shortcutList.setVisibility(View.GONE);
		if(acDetailActivity.faceLayout.getVisibility() == View.VISIBLE) {
			CommonUtils.showSoftInput(acDetailActivity);
			acDetailActivity.faceLayout.setVisibility(View.GONE);
			acDetailActivity.emotionView.setImageResource(R.drawable.reply_emotion);
		} else {
			// 隐藏输入法
			InputMethodManager imm = (InputMethodManager)acDetailActivity.context.getSystemService(Context.INPUT_METHOD_SERVICE);
			imm.hideSoftInputFromWindow(acDetailActivity.replyEdit.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
			// A new adapter is built each time the panel opens. The same instance goes to
			// EmojiItemClickListener3, so item clicks resolve against what the grid displays.
			final EmojiAdapter adapter = new EmojiAdapter(acDetailActivity.context);
			acDetailActivity.faceGrid.setAdapter(adapter);
			acDetailActivity.faceLayout.setVisibility(View.VISIBLE);
			acDetailActivity.emotionView.setImageResource(R.drawable.reply_keyboard);
			// 表情gridView的监听器
			acDetailActivity.faceGrid.setOnItemClickListener(new EmojiItemClickListener3(this, adapter));
		}
	}
}
