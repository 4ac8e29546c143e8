package com.calretor.chumenla.view.xlist;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calretor.chumenla.R;

/**
 * The load-more footer of the XList views: hidden while load-more is off, otherwise a hint that
 * reads "more", "release to load" or "loading". Its bottom padding follows a pull up.
 */
class LoadMoreFooter extends LinearLayout {
	static final int STATE_NORMAL = 0;
	static final int STATE_READY = 1;
	static final int STATE_LOADING = 2;

	private final View content;
	private final TextView hint;
	private final ProgressBar progress;

	LoadMoreFooter(Context context) {
		super(context);
		setOrientation(VERTICAL);
		content = LayoutInflater.from(context).inflate(R.layout.refresh_indicator, this, false);
		addView(content);
		hint = (TextView) content.findViewById(R.id.refresh_hint);
		progress = (ProgressBar) content.findViewById(R.id.refresh_progress);
		setState(STATE_NORMAL);
		show(false);
	}

	void show(boolean show) {
		content.setVisibility(show ? View.VISIBLE : View.GONE);
	}

	int getPull() {
		return getPaddingBottom();
	}

	void setPull(int pull) {
		setPadding(0, 0, 0, Math.max(pull, 0));
	}

	void setState(int state) {
		progress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
		hint.setText(state == STATE_LOADING ? R.string.ptr_loading
				: state == STATE_READY ? R.string.ptr_release_to_load : R.string.xlist_footer_more);
	}
}
