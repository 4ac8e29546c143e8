/*
 * Returns the typed phone number to the calling activity under the "updateTel" extra with
 * RESULT_OK, then closes the editor.
 */
package com.calretor.chumenla.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;

/**
 * 电话保存监听器
 */
class TelSaveClickListener implements OnClickListener{
	final EditTelActivity activity;
	TelSaveClickListener(EditTelActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		// The number is also stored in the editor's tel field before it is packed into the result.
		activity.tel = activity.telEditText.getText().toString();
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putString("updateTel", activity.tel);
		intent.putExtras(bundle);
		// 设置结果码以便在onActivityResult方法中响应操作
		activity.setResult(Activity.RESULT_OK, intent);
		activity.finish();
	}

}
