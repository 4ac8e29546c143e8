package com.calretor.chumenla.view.cropper;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CropImageViewTest {

	/**
	 * A 200x100 picture, red on the left half and blue on the right, in a view of the same size.
	 * The square box starts as 80x80 in the middle; dragged 60 px left it covers x 0 to 80, all
	 * red, and the crop is those 80x80 pixels.
	 */
	@Test
	public void cropReturnsTheBoxTheUserMoved() {
		Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 100; y++) {
				picture.setPixel(x, y, x < 100 ? Color.RED : Color.BLUE);
			}
		}
		CropImageView view = new CropImageView(RuntimeEnvironment.getApplication(), null);
		view.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 200, 100);
		view.setImageBitmap(picture);
		view.setAspectRatio(10, 10);

		Bitmap before = view.getCroppedImage();
		assertEquals(Color.RED, before.getPixel(0, 40));
		assertEquals(Color.BLUE, before.getPixel(79, 40));

		long t = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
		view.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 70, 50, 0));
		view.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 40, 50, 0));
		view.onTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 40, 50, 0));

		Bitmap crop = view.getCroppedImage();
		assertEquals(80, crop.getWidth());
		assertEquals(80, crop.getHeight());
		assertEquals(Color.RED, crop.getPixel(0, 0));
		assertEquals(Color.RED, crop.getPixel(79, 79));
	}
}
