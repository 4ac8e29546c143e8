package com.calretor.chumenla.view.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 裁剪框：图片居中完整显示，上面一个按比例的裁剪框，可拖动框体移动、拖动四角缩放。
 * The box is kept in the picture's own pixels (cropRect), so getCroppedImage cuts exactly what it
 * shows. The box always keeps the ratio given to setAspectRatio (1:1 until then) and stays
 * inside the picture.
 */
public class CropImageView extends View {

	private Bitmap bitmap;
	private int aspectX = 1;
	private int aspectY = 1;
	private final RectF cropRect = new RectF();

	// Picture to view: scale, then offset.
	private float scale = 1;
	private float offsetX;
	private float offsetY;

	private static final int NONE = 0;
	private static final int MOVE = 1;
	private static final int RESIZE = 2;
	private int touchMode = NONE;
	// The corner held while resizing, in picture pixels: the opposite one stays put.
	private float anchorX;
	private float anchorY;
	private float lastX;
	private float lastY;

	private Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);
	private Paint shadePaint = new Paint();
	private Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CropImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		shadePaint.setColor(0x99000000);
		borderPaint.setColor(0xFFFFFFFF);
		borderPaint.setStyle(Paint.Style.STROKE);
		borderPaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
	}

	public void setImageBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		resetCropRect();
	}

	public void setAspectRatio(int aspectX, int aspectY) {
		this.aspectX = aspectX;
		this.aspectY = aspectY;
		resetCropRect();
	}

	/**
	 * Turns the picture clockwise by degrees; the box starts again in the middle.
	 */
	public void rotateImage(int degrees) {
		if (bitmap == null) {
			return;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degrees);
		bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
		resetCropRect();
	}

	/**
	 * The part of the picture inside the box. Reads state only, so it may run off the main
	 * thread.
	 */
	public Bitmap getCroppedImage() {
		Bitmap source = bitmap;
		if (source == null) {
			return null;
		}
		int left = Math.max(0, Math.round(cropRect.left));
		int top = Math.max(0, Math.round(cropRect.top));
		int width = Math.min(source.getWidth() - left, Math.round(cropRect.width()));
		int height = Math.min(source.getHeight() - top, Math.round(cropRect.height()));
		return Bitmap.createBitmap(source, left, top, Math.max(1, width), Math.max(1, height));
	}

	/**
	 * The largest box of the ratio that fits in the picture, shrunk to 80%, in the middle.
	 */
	private void resetCropRect() {
		if (bitmap != null) {
			float width = bitmap.getWidth();
			float height = width * aspectY / aspectX;
			if (height > bitmap.getHeight()) {
				height = bitmap.getHeight();
				width = height * aspectX / aspectY;
			}
			width *= 0.8f;
			height *= 0.8f;
			float left = (bitmap.getWidth() - width) / 2;
			float top = (bitmap.getHeight() - height) / 2;
			cropRect.set(left, top, left + width, top + height);
		}
		invalidate();
	}

	private void updateScale() {
		scale = Math.min((float) getWidth() / bitmap.getWidth(), (float) getHeight() / bitmap.getHeight());
		offsetX = (getWidth() - bitmap.getWidth() * scale) / 2;
		offsetY = (getHeight() - bitmap.getHeight() * scale) / 2;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
			return;
		}
		updateScale();
		RectF picture = new RectF(offsetX, offsetY, offsetX + bitmap.getWidth() * scale,
				offsetY + bitmap.getHeight() * scale);
		canvas.drawBitmap(bitmap, null, picture, bitmapPaint);
		RectF box = toView(cropRect);
		// 框外变暗
		canvas.drawRect(picture.left, picture.top, picture.right, box.top, shadePaint);
		canvas.drawRect(picture.left, box.bottom, picture.right, picture.bottom, shadePaint);
		canvas.drawRect(picture.left, box.top, box.left, box.bottom, shadePaint);
		canvas.drawRect(box.right, box.top, picture.right, box.bottom, shadePaint);
		canvas.drawRect(box, borderPaint);
	}

	private RectF toView(RectF rect) {
		return new RectF(offsetX + rect.left * scale, offsetY + rect.top * scale, offsetX + rect.right * scale,
				offsetY + rect.bottom * scale);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
			return false;
		}
		updateScale();
		// Touches are turned into picture pixels.
		float x = (event.getX() - offsetX) / scale;
		float y = (event.getY() - offsetY) / scale;
		switch (event.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			float reach = 24 * getResources().getDisplayMetrics().density / scale;
			touchMode = NONE;
			float corners[][] = { { cropRect.left, cropRect.top, cropRect.right, cropRect.bottom },
					{ cropRect.right, cropRect.top, cropRect.left, cropRect.bottom },
					{ cropRect.left, cropRect.bottom, cropRect.right, cropRect.top },
					{ cropRect.right, cropRect.bottom, cropRect.left, cropRect.top } };
			for (float corner[] : corners) {
				if (Math.abs(x - corner[0]) < reach && Math.abs(y - corner[1]) < reach) {
					touchMode = RESIZE;
					anchorX = corner[2];
					anchorY = corner[3];
					break;
				}
			}
			if (touchMode == NONE && cropRect.contains(x, y)) {
				touchMode = MOVE;
			}
			lastX = x;
			lastY = y;
			if (getParent() != null) {
				getParent().requestDisallowInterceptTouchEvent(touchMode != NONE);
			}
			return touchMode != NONE;
		case MotionEvent.ACTION_MOVE:
			if (touchMode == MOVE) {
				moveBy(x - lastX, y - lastY);
			} else if (touchMode == RESIZE) {
				resizeTo(x, y);
			}
			lastX = x;
			lastY = y;
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			touchMode = NONE;
			return true;
		}
		return true;
	}

	private void moveBy(float dx, float dy) {
		dx = Math.max(-cropRect.left, Math.min(dx, bitmap.getWidth() - cropRect.right));
		dy = Math.max(-cropRect.top, Math.min(dy, bitmap.getHeight() - cropRect.bottom));
		cropRect.offset(dx, dy);
	}

	/**
	 * The held corner follows the finger, the box keeping its ratio and the opposite corner, no
	 * smaller than 32 px and no larger than the picture allows on that side.
	 */
	private void resizeTo(float x, float y) {
		float maxWidth = x < anchorX ? anchorX : bitmap.getWidth() - anchorX;
		float maxHeight = y < anchorY ? anchorY : bitmap.getHeight() - anchorY;
		float width = Math.max(Math.abs(x - anchorX), Math.abs(y - anchorY) * aspectX / aspectY);
		width = Math.min(width, Math.min(maxWidth, maxHeight * aspectX / aspectY));
		width = Math.max(width, Math.min(32, Math.min(maxWidth, maxHeight * aspectX / aspectY)));
		float height = width * aspectY / aspectX;
		float left = x < anchorX ? anchorX - width : anchorX;
		float top = y < anchorY ? anchorY - height : anchorY;
		cropRect.set(left, top, left + width, top + height);
	}
}
