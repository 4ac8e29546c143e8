/*
 * The update dialog's negative button only dismisses the dialog; it never reads the checker it
 * holds.
 */
package com.calretor.chumenla.util;

import android.content.DialogInterface;

class DismissListener implements DialogInterface.OnClickListener {
    final UpdateChecker owner;

    DismissListener(UpdateChecker checker) {
        owner = checker;
    }

    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
