/*
 * Shows the nickname's length in countView after every edit. When the text grows past 22
 * characters, it removes the character just before the cursor. onTextChanged keeps the text that
 * afterTextChanged then checks.
 */
package com.calretor.chumenla.activity;

import android.text.Editable;
import android.text.TextWatcher;

class NickNameTextWatcher implements TextWatcher {

    private CharSequence lastText;
    private int selectionStart;
    private int selectionEnd;
    final UpdateNickNameActivity activity;

    NickNameTextWatcher(UpdateNickNameActivity activity) {
        this.activity = activity;
    }

    public void onTextChanged(CharSequence s, int start, int before, int count) {
        lastText = s;
    }

    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    public void afterTextChanged(Editable s) {
        int t = s.length();
        activity.countView.setText(String.valueOf(t));

        selectionStart = activity.nickNameEdit.getSelectionStart();
        selectionEnd = activity.nickNameEdit.getSelectionEnd();
        // Example: typing a 23rd character at the end leaves the cursor at 23, so delete(22, 23)
        // drops it, the field is back to 22 characters and the cursor is set to 22.
        if (lastText.length() > 22) {
            // delete and setText run this watcher again, which overwrites the selection fields.
            int cursor = selectionStart - 1;
            s.delete(cursor, selectionEnd);
            activity.nickNameEdit.setText(s);
            activity.nickNameEdit.setSelection(cursor);
        }
    }
}
