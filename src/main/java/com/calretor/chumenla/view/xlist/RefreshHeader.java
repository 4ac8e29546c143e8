/*
 * Builds a list header that starts at zero height and grows with setVisibleHeight as the list is
 * pulled. Its fixed-height indicator is pinned to the bottom by gravity, so it slides into view
 * from below. setState picks the hint text for each of the three states and shows the spinner only
 * while refreshing.
 */
package com.calretor.chumenla.view.xlist;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calretor.chumenla.R;

/**
 * The pull-down header of the XList views. Its height follows the pull; its content is the
 * shared refresh indicator, kept at the bottom of the visible part.
 */
class RefreshHeader extends LinearLayout {
	static final int STATE_NORMAL = 0;
	static final int STATE_READY = 1;
	static final int STATE_REFRESHING = 2;

	final int contentHeight;
	private final TextView hint;
	private final ProgressBar progress;
	/**
	 * Starts at -1, which matches no state, so the constructor's setState(STATE_NORMAL) gets past
	 * the equality check and sets the hint.
	 */
	private int state = -1;

	RefreshHeader(Context context, ViewGroup.LayoutParams params) {
		super(context);
		setOrientation(VERTICAL);
		setGravity(Gravity.BOTTOM);
		contentHeight = getResources().getDimensionPixelSize(R.dimen.ptr_loading_height);
		View content = LayoutInflater.from(context).inflate(R.layout.refresh_indicator, this, false);
		addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, contentHeight));
		hint = (TextView) content.findViewById(R.id.refresh_hint);
		progress = (ProgressBar) content.findViewById(R.id.refresh_progress);
		params.height = 0;
		setLayoutParams(params);
		setState(STATE_NORMAL);
	}

	int getVisibleHeight() {
		return getLayoutParams().height;
	}

	void setVisibleHeight(int height) {
		ViewGroup.LayoutParams params = getLayoutParams();
		// Negative heights clamp to zero, so a requested -12 leaves the header hidden rather than
		// failing layout.
		params.height = Math.max(height, 0);
		setLayoutParams(params);
	}

	void setState(int state) {
		if (state == this.state) {
			return;
		}
		this.state = state;
		progress.setVisibility(state == STATE_REFRESHING ? View.VISIBLE : View.GONE);
		hint.setText(state == STATE_REFRESHING ? R.string.ptr_refreshing
				: state == STATE_READY ? R.string.ptr_release_to_refresh : R.string.ptr_pull_to_refresh);
	}
}
