package com.calretor.chumenla.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

/**
 * The scrolling row of column tabs. It shows the left shade while tabs are hidden to the left and
 * the right shade while tabs are hidden to the right; both are hidden when all tabs fit. The
 * activity and the column layout given to {@link #setParam} are not needed for that.
 */
public class ColumnHorizontalScrollView extends HorizontalScrollView {
	private int screenWidth;
	private LinearLayout content;
	private ImageView shadowLeft;
	private ImageView shadowRight;

	public ColumnHorizontalScrollView(Context context) {
		super(context);
	}

	public ColumnHorizontalScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setParam(Activity activity, int screenWidth, LinearLayout content,
			ImageView shadowLeft, ImageView shadowRight, RelativeLayout columnLayout) {
		this.screenWidth = screenWidth;
		this.content = content;
		this.shadowLeft = shadowLeft;
		this.shadowRight = shadowRight;
		updateShades();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);
		updateShades();
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		super.onScrollChanged(l, t, oldl, oldt);
		updateShades();
	}

	private void updateShades() {
		if (content == null || shadowLeft == null || shadowRight == null) {
			return;
		}
		int visibleWidth = getWidth() > 0 ? getWidth() : screenWidth;
		int scrollX = getScrollX();
		shadowLeft.setVisibility(scrollX > 0 ? View.VISIBLE : View.GONE);
		shadowRight.setVisibility(scrollX + visibleWidth < content.getWidth() ? View.VISIBLE
				: View.GONE);
	}
}
