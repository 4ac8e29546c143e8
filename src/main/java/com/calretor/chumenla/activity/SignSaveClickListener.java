/*
 * Saves the edited signature by returning it to the caller under the "updatesign" extra with
 * RESULT_OK, then closing the editor.
 */
package com.calretor.chumenla.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 个性签名保存按钮监听器类
 */
class SignSaveClickListener implements OnClickListener {

	final EditSignActivity activity;

	SignSaveClickListener(EditSignActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// The text is also kept in the editor activity's sign field before the intent is built.
		activity.sign = activity.signEditText.getText().toString();
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("updatesign", activity.sign);
		intent.putExtras(bundle);
		// 设置结果码以便在onActivityResult方法中响应操作
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
