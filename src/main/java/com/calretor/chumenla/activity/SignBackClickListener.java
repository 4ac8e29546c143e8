/*
 * Makes the on-screen back button behave like the hardware back key by passing a synthetic
 * key-down event to the edit-signature activity's onKeyDown.
 */
package com.calretor.chumenla.activity;

import android.view.KeyEvent;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 个性签名返回按钮监听器类
 */
class SignBackClickListener implements OnClickListener{

	final EditSignActivity activity;
	SignBackClickListener(EditSignActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		KeyEvent event=new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, event);
	}

}
