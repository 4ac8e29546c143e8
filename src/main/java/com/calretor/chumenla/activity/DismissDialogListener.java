/*
 * Dialog button handler that just closes its dialog; which button was pressed is ignored and the
 * held activity is not used.
 */
package com.calretor.chumenla.activity;

import android.content.DialogInterface;

/**
 * 关闭当前窗口 事件
 */
	class DismissDialogListener implements DialogInterface.OnClickListener {
		
		final CollocationDetailActivity activity;
		
		DismissDialogListener(CollocationDetailActivity activity) {
			this.activity = activity;
		}
		
		@Override
		public void onClick(DialogInterface dialog, int which) {
			dialog.dismiss();
		}
		
	}
