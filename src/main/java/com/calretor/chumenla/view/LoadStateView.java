package com.calretor.chumenla.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calretor.chumenla.R;

/**
 * Stands in place of a screen's content while it loads: a spinner while loading, a text when
 * there is nothing or the load failed, and nothing once the content is there.
 */
public class LoadStateView extends LinearLayout {
	private final ProgressBar progress;
	private final TextView text;

	public LoadStateView(Context context) {
		this(context, null);
	}

	public LoadStateView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		setGravity(Gravity.CENTER);
		progress = new ProgressBar(context);
		addView(progress, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
		text = new TextView(context);
		text.setGravity(Gravity.CENTER);
		addView(text, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
	}

	public void showLoading() {
		show(true, getResources().getString(R.string.load_state_loading));
	}

	/** The content is in place: the view goes away. */
	public void hideLoading() {
		setVisibility(View.GONE);
	}

	public void showEmpty() {
		showEmptyText(getResources().getString(R.string.load_state_empty));
	}

	public void showEmptyText(String message) {
		show(false, message);
	}

	/** The load failed on the network. */
	public void showError() {
		show(false, getResources().getString(R.string.load_state_error));
	}

	private void show(boolean loading, String message) {
		setVisibility(View.VISIBLE);
		progress.setVisibility(loading ? View.VISIBLE : View.GONE);
		text.setText(message);
	}
}
