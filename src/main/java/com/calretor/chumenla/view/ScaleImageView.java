/*
 * Measures the height from the width it is offered and the drawable's aspect ratio. It leaves
 * measuring to ImageView when the height is exact or the drawable has no intrinsic size.
 */
package com.calretor.chumenla.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 按图片比例显示：给定宽度时高度随图片宽高比，给定宽高时照给定的来。
 */
public class ScaleImageView extends ImageView {

	public ScaleImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable drawable = getDrawable();
		if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY || drawable == null
				|| drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}
		int width = MeasureSpec.getSize(widthMeasureSpec);
		// Example: a width of 300 with a 400x200 image gives a height of 150; integer division
		// rounds down.
		int height = width * drawable.getIntrinsicHeight() / drawable.getIntrinsicWidth();
		setMeasuredDimension(width, height);
	}
}
