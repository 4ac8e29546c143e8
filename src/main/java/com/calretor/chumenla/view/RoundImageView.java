/*
 * Paints the current drawable as a centred circle whose diameter is the shorter padded side.
 * onDraw gets a bitmap from toBitmap, scales it so that it covers the circle's square, and paints
 * only the circle through a BitmapShader. A drawable that is not a BitmapDrawable is first drawn
 * into an ARGB bitmap, which is reused while its size stays the same.
 */
package com.calretor.chumenla.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * 圆形头像：无论图片如何设置（包括图片加载器），都画成居中裁满的圆。
 */
public class RoundImageView extends ImageView {

	private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

	// The pixels a non-bitmap drawable is drawn into, reused while its size stays the same.
	private Bitmap cachedBitmap;

	public RoundImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		Drawable drawable = getDrawable();
		int width = getWidth() - getPaddingLeft() - getPaddingRight();
		int height = getHeight() - getPaddingTop() - getPaddingBottom();
		// Nothing is drawn when there is no drawable or no room left inside the padding.
		if (drawable == null || width <= 0 || height <= 0) {
			return;
		}
		Bitmap bitmap = toBitmap(drawable, width, height);
		if (bitmap == null) {
			return;
		}
		float diameter = Math.min(width, height);
		float centerX = getPaddingLeft() + width / 2f;
		float centerY = getPaddingTop() + height / 2f;
		// Scaled so that the shorter side fills the circle, centred.
		float scale = Math.max(diameter / bitmap.getWidth(), diameter / bitmap.getHeight());
		// Example: a 200x100 bitmap in a 50-pixel circle gets scale 0.5 and becomes 100x50, then
		// it is shifted so that its centre lands on the circle's centre.
		Matrix matrix = new Matrix();
		matrix.setScale(scale, scale);
		matrix.postTranslate(centerX - bitmap.getWidth() * scale / 2, centerY - bitmap.getHeight() * scale / 2);
		BitmapShader shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
		shader.setLocalMatrix(matrix);
		paint.setShader(shader);
		canvas.drawCircle(centerX, centerY, diameter / 2, paint);
	}

	private Bitmap toBitmap(Drawable drawable, int width, int height) {
		if (drawable instanceof BitmapDrawable) {
			return ((BitmapDrawable) drawable).getBitmap();
		}
		// A drawable with no intrinsic size takes the view's padded size.
		int w = drawable.getIntrinsicWidth() > 0 ? drawable.getIntrinsicWidth() : width;
		int h = drawable.getIntrinsicHeight() > 0 ? drawable.getIntrinsicHeight() : height;
		// A new bitmap is made only when the size changes; otherwise the old one is cleared so
		// that its earlier pixels do not show through.
		if (cachedBitmap == null || cachedBitmap.getWidth() != w || cachedBitmap.getHeight() != h) {
			cachedBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		} else {
			cachedBitmap.eraseColor(Color.TRANSPARENT);
		}
		// The bounds are restored after drawing, so the ImageView's own placement of the drawable
		// stays unchanged.
		Rect bounds = drawable.copyBounds();
		drawable.setBounds(0, 0, w, h);
		drawable.draw(new Canvas(cachedBitmap));
		drawable.setBounds(bounds);
		return cachedBitmap;
	}
}
