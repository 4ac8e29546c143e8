/*
 * Watches the signature box and shows the current length in countView after each change. When the
 * text seen by onTextChanged exceeds 40 characters, it trims from one before the selection start
 * up to the selection end and puts the cursor back there.
 */
package com.calretor.chumenla.activity;

import android.text.Editable;
import android.text.TextWatcher;

class SignTextWatcher implements TextWatcher {

	final EditSignActivity activity;

	SignTextWatcher(EditSignActivity activity) {
		this.activity = activity;
	}

	private CharSequence lastText;
	private int selectionStart;
	private int selectionEnd;

	@Override
	public void afterTextChanged(Editable s) {
		int result = s.length();
		activity.countView.setText(String.valueOf(result));
		selectionStart = activity.signEditText.getSelectionStart();
		selectionEnd = activity.signEditText.getSelectionEnd();
		if (lastText.length() > 40) {
			// delete and setText run this watcher again, which overwrites the selection fields.
			int cursor = selectionStart - 1;
			s.delete(cursor, selectionEnd);
			activity.signEditText.setText(s);
			activity.signEditText.setSelection(cursor);
		}

	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		// onTextChanged runs before afterTextChanged, so the length check there sees the text of
		// the current edit.
		lastText = s;
	}
}
