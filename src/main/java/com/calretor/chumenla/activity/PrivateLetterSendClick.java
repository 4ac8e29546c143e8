/*
 * Checks and sends a private letter on click: a blank or whitespace-only entry shows a prompt
 * toast, otherwise the text is escaped and SendLetterTask is started.
 */
package com.calretor.chumenla.activity;

import android.view.View;
import android.view.View.OnClickListener;

import com.calretor.chumenla.R;
import com.calretor.chumenla.util.CommonUtils;
import com.calretor.chumenla.util.UnicodeEscaper;

class PrivateLetterSendClick implements OnClickListener {

	final PrivateLetterActivity activity;

	PrivateLetterSendClick(PrivateLetterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.emptyText = activity.letterEdit.getText().toString();
		if ("".equals(activity.emptyText.trim())) {
			CommonUtils.showToastText(activity.context, activity.getResources().getString(R.string.input_private_letter));
		} else {
			// SendLetterTask reads activity.emptyText instead of task arguments, so the escaped
			// text must be stored here before execute().
			activity.emptyText = UnicodeEscaper.escapeNonAscii(activity.emptyText);
			new SendLetterTask(activity).execute();
		}
	}
}
