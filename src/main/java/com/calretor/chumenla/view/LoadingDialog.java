package com.calretor.chumenla.view;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.calretor.chumenla.R;

/**
 * The choice of which notifications to clear: btn_camera or btn_photo, or cancel.
 * Every button goes to the listener given, which closes the popup.
 */
public class LoadingDialog extends PopupWindow {

	public LoadingDialog(Activity context, View.OnClickListener itemsOnClick) {
		super(context);
		View view = LayoutInflater.from(context).inflate(R.layout.popup_clear_notice, null);
		view.findViewById(R.id.btn_camera).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.btn_photo).setOnClickListener(itemsOnClick);
		view.findViewById(R.id.btn_cancel).setOnClickListener(itemsOnClick);
		setContentView(view);
		setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
		setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
		setFocusable(true);
		setBackgroundDrawable(new ColorDrawable(0));
	}
}
