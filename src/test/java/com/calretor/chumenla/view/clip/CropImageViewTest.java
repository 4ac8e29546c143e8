package com.calretor.chumenla.view.clip;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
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
	 * A 200x100 picture, red left and blue right, under a square frame in a 300x300 view: the
	 * frame (270 px) first shows the middle of the picture, half red and half blue. Dragged 200 px
	 * to the right, the picture stops with its left edge at the frame's, the frame shows only red,
	 * and the crop is 240x240 of that.
	 */
	@Test
	public void cropIsWhatTheFrameShowsAtTheAskedSize() {
		Bitmap picture = Bitmap.createBitmap(200, 100, Bitmap.Config.ARGB_8888);
		for (int x = 0; x < 200; x++) {
			for (int y = 0; y < 100; y++) {
				picture.setPixel(x, y, x < 100 ? Color.RED : Color.BLUE);
			}
		}
		CropImageView view = new CropImageView(RuntimeEnvironment.getApplication(), null);
		view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
		view.layout(0, 0, 300, 300);
		view.setDrawable(new BitmapDrawable(RuntimeEnvironment.getApplication().getResources(), picture), 240, 240);

		Bitmap before = view.getCropImage();
		assertEquals(Color.RED, before.getPixel(5, 120));
		assertEquals(Color.BLUE, before.getPixel(234, 120));

		long t = SystemClock.uptimeMillis();
		view.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 150, 0));
		view.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 150, 150, 0));
		view.onTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, 250, 150, 0));
		view.onTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, 250, 150, 0));

		Bitmap crop = view.getCropImage();
		assertEquals(240, crop.getWidth());
		assertEquals(240, crop.getHeight());
		assertEquals(Color.RED, crop.getPixel(5, 120));
		assertEquals(Color.RED, crop.getPixel(234, 120));
	}
}
