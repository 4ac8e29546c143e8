package com.calretor.chumenla.view.clip;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * 固定裁剪框：框的比例是要得到的尺寸，图片在框下拖动、双指缩放。
 * The frame sits in the middle of the view; the picture always covers it, so the crop never has an
 * empty part. getCropImage returns exactly cropWidth x cropHeight pixels of what the frame shows.
 */
public class CropImageView extends View {

	private Drawable drawable;
	private int cropWidth;
	private int cropHeight;

	// Where the frame and the picture are, in view pixels.
	private final RectF frame = new RectF();
	private final RectF picture = new RectF();
	private boolean placed = false;

	private ScaleGestureDetector scaleDetector;
	private float lastX;
	private float lastY;

	private Paint shadePaint = new Paint();
	private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		shadePaint.setColor(0x99000000);
		borderPaint.setColor(0xFFFFFFFF);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
		scaleDetector = new ScaleGestureDetector(context, new CropScaleListener(this));
	}

	/**
	 * Shows drawable under a frame of cropWidth:cropHeight; the crop will be that many pixels.
	 */
	public void setDrawable(Drawable drawable, int cropWidth, int cropHeight) {
		this.drawable = drawable;
		this.cropWidth = cropWidth;
		this.cropHeight = cropHeight;
		placed = false;
		invalidate();
	}

	/**
	 * What the frame shows, scaled to cropWidth x cropHeight. Reads state only and draws a copy
	 * of the drawable, so it may run off the main thread.
	 */
	public Bitmap getCropImage() {
		if (drawable == null) {
			return null;
		}
		place();
		Bitmap bitmap = Bitmap.createBitmap(cropWidth, cropHeight, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		float scale = cropWidth / frame.width();
		Drawable copy = drawable.getConstantState().newDrawable();
		copy.setBounds(Math.round((picture.left - frame.left) * scale), Math.round((picture.top - frame.top) * scale),
				Math.round((picture.right - frame.left) * scale), Math.round((picture.bottom - frame.top) * scale));
		copy.draw(canvas);
		return bitmap;
	}

	/**
	 * The frame: the largest of the ratio within 90% of the view, in the middle. The picture:
	 * just covering the frame, in the middle. Done once the view has a size.
	 */
	private void place() {
		if (placed || getWidth() == 0 || getHeight() == 0 || drawable == null) {
			return;
		}
		float width = getWidth() * 0.9f;
		float height = width * cropHeight / cropWidth;
		if (height > getHeight() * 0.9f) {
			height = getHeight() * 0.9f;
			width = height * cropWidth / cropHeight;
		}
		frame.set((getWidth() - width) / 2, (getHeight() - height) / 2, (getWidth() + width) / 2,
				(getHeight() + height) / 2);
		float scale = Math.max(width / drawable.getIntrinsicWidth(), height / drawable.getIntrinsicHeight());
		float pictureWidth = drawable.getIntrinsicWidth() * scale;
		float pictureHeight = drawable.getIntrinsicHeight() * scale;
		picture.set(frame.centerX() - pictureWidth / 2, frame.centerY() - pictureHeight / 2,
				frame.centerX() + pictureWidth / 2, frame.centerY() + pictureHeight / 2);
		placed = true;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		placed = false;
	}

	void zoomBy(float factor, float focusX, float focusY) {
		// Never smaller than the frame.
		factor = Math.max(factor, Math.max(frame.width() / picture.width(), frame.height() / picture.height()));
		picture.set(focusX + (picture.left - focusX) * factor, focusY + (picture.top - focusY) * factor,
				focusX + (picture.right - focusX) * factor, focusY + (picture.bottom - focusY) * factor);
		keepCovering();
	}

	/**
	 * Moves the picture back so that it covers the frame.
	 */
	private void keepCovering() {
		float dx = 0;
		float dy = 0;
		if (picture.left > frame.left) {
			dx = frame.left - picture.left;
		} else if (picture.right < frame.right) {
			dx = frame.right - picture.right;
		}
		if (picture.top > frame.top) {
			dy = frame.top - picture.top;
		} else if (picture.bottom < frame.bottom) {
			dy = frame.bottom - picture.bottom;
		}
		picture.offset(dx, dy);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		place();
		if (!placed) {
			return;
		}
		drawable.setBounds(new Rect(Math.round(picture.left), Math.round(picture.top), Math.round(picture.right),
				Math.round(picture.bottom)));
		drawable.draw(canvas);
		// 框外变暗
		canvas.drawRect(0, 0, getWidth(), frame.top, shadePaint);
		canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), shadePaint);
		canvas.drawRect(0, frame.top, frame.left, frame.bottom, shadePaint);
		canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, shadePaint);
		canvas.drawRect(frame, borderPaint);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		place();
		if (!placed) {
			return false;
		}
		scaleDetector.onTouchEvent(event);
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// The finger left behind goes on from where it is.
			int index = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(index);
			lastY = event.getY(index);
			break;
		case MotionEvent.ACTION_MOVE:
			if (!scaleDetector.isInProgress() && event.getPointerCount() == 1) {
				picture.offset(event.getX() - lastX, event.getY() - lastY);
				keepCovering();
			}
			lastX = event.getX();
			lastY = event.getY();
			invalidate();
			break;
		}
		return true;
	}
}
