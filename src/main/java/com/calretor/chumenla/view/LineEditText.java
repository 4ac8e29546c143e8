/*
 * Draws an EditText with no background and a two-pixel stroke along its bottom edge, in the
 * line_edit_text_line colour.
 */
package com.calretor.chumenla.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.EditText;

import com.calretor.chumenla.R;

/**
 * An EditText drawn with a line under its text instead of a box.
 */
public class LineEditText extends EditText {
	private final Paint linePaint = new Paint();

	public LineEditText(Context context) {
		this(context, null);
	}

	public LineEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		linePaint.setStyle(Paint.Style.STROKE);
		linePaint.setStrokeWidth(2f);
		linePaint.setColor(getResources().getColor(R.color.line_edit_text_line, context.getTheme()));
		// With no background, the line drawn in onDraw is the only mark around the field.
		setBackground(null);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// Adding the scroll offsets keeps the line at the visible bottom when the text scrolls.
		float y = getHeight() - 1 + getScrollY();
		canvas.drawLine(getScrollX(), y, getScrollX() + getWidth(), y, linePaint);
	}
}
