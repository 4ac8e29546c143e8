package com.calretor.chumenla.view.wheel;

import android.app.Dialog;
import android.content.Context;

/**
 * A wheel dialog that a screen keeps while it is open.
 */
public class WheelPicker extends Dialog {

	public WheelPicker(Context context, int theme) {
		super(context, theme);
	}
}
