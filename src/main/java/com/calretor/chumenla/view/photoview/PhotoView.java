package com.calretor.chumenla.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * 可缩放的图片：双指缩放、双击放大或还原、放大后拖动，单击通知监听器。
 * The picture first fits the view; the user's zoom and pan are kept apart in userMatrix, between
 * 1x and MAX_SCALE, and never leave a gap at an edge of a picture larger than the view.
 */
public class PhotoView extends ImageView {

	private static final float MAX_SCALE = 3.0f;
	static final float DOUBLE_TAP_SCALE = 2.0f;

	private final Matrix baseMatrix = new Matrix();
	final Matrix userMatrix = new Matrix();
	private final Matrix drawMatrix = new Matrix();

	private GestureDetector gestureDetector;
	private ScaleGestureDetector scaleDetector;
	PhotoViewTapListener tapListener;

	public PhotoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.MATRIX);
		scaleDetector = new ScaleGestureDetector(context, new PhotoScaleListener(this));
		gestureDetector = new GestureDetector(context, new PhotoGestureListener(this));
	}

	public void setOnSingleTapConfirmed(PhotoViewTapListener listener) {
		tapListener = listener;
	}

	@Override
	public void setImageDrawable(Drawable drawable) {
		super.setImageDrawable(drawable);
		updateBaseMatrix();
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		updateBaseMatrix();
	}

	/**
	 * Fits a new picture, or the picture in a new size, in the middle of the view at 1x.
	 */
	private void updateBaseMatrix() {
		Drawable drawable = getDrawable();
		if (drawable == null || getWidth() == 0 || getHeight() == 0
				|| drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
			return;
		}
		baseMatrix.setRectToRect(new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight()),
				new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
		userMatrix.reset();
		applyMatrix();
	}

	float getScale() {
		float values[] = new float[9];
		userMatrix.getValues(values);
		return values[Matrix.MSCALE_X];
	}

	void zoomBy(float factor, float focusX, float focusY) {
		float scale = getScale();
		factor = Math.max(1.0f / scale, Math.min(factor, MAX_SCALE / scale));
		userMatrix.postScale(factor, factor, focusX, focusY);
		applyMatrix();
	}

	/**
	 * Keeps the picture centred along a side where it is smaller than the view, and its edges
	 * at the view's edges where it is larger, then shows it.
	 */
	void applyMatrix() {
		Drawable drawable = getDrawable();
		if (drawable == null) {
			return;
		}
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(userMatrix);
		RectF rect = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
		drawMatrix.mapRect(rect);
		float dx = 0;
		float dy = 0;
		if (rect.width() <= getWidth()) {
			dx = (getWidth() - rect.width()) / 2 - rect.left;
		} else if (rect.left > 0) {
			dx = -rect.left;
		} else if (rect.right < getWidth()) {
			dx = getWidth() - rect.right;
		}
		if (rect.height() <= getHeight()) {
			dy = (getHeight() - rect.height()) / 2 - rect.top;
		} else if (rect.top > 0) {
			dy = -rect.top;
		} else if (rect.bottom < getHeight()) {
			dy = getHeight() - rect.bottom;
		}
		userMatrix.postTranslate(dx, dy);
		drawMatrix.set(baseMatrix);
		drawMatrix.postConcat(userMatrix);
		setImageMatrix(drawMatrix);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Zoomed in, the drag pans the picture; at 1x the pager around may take it.
		if (getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(getScale() > 1.0f || event.getPointerCount() > 1);
		}
		scaleDetector.onTouchEvent(event);
		if (!scaleDetector.isInProgress()) {
			gestureDetector.onTouchEvent(event);
		}
		return true;
	}
}
