/*
 * Draws one dot per adapter page of the linked ViewPager, centred across the width, and fills the
 * dot of currentPage. currentPage is set from the pager when linked, by setCurrentItem and by
 * onPageSelected, each followed by a redraw. Scroll and scroll-state events only pass through to
 * the listener. setViewPager must come before setCurrentItem, which calls the pager directly.
 */
package com.calretor.chumenla.view.viewpagerindicator;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 圆点页码指示器：每页一个圆点，当前页为实心。
 * It becomes the pager's page-change listener and passes every event on to the listener given
 * to setOnPageChangeListener.
 */
public class CirclePageIndicator extends View implements PageIndicator, ViewPager.OnPageChangeListener {

	private ViewPager viewPager;
	private ViewPager.OnPageChangeListener listener;
	private int currentPage;

	/**
	 * Three dp in pixels; the dot spacing and the measured height both derive from it.
	 */
	private float radius;
	private Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Paint strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

	public CirclePageIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		float density = getResources().getDisplayMetrics().density;
		radius = 3 * density;
		fillPaint.setColor(0xFFFFFFFF);
		fillPaint.setStyle(Paint.Style.FILL);
		strokePaint.setColor(0xFFAAAAAA);
		strokePaint.setStyle(Paint.Style.STROKE);
		// Every dot gets an outline one dp wide, so the dots that are not current show as rings.
		strokePaint.setStrokeWidth(density);
	}

	@Override
	public void setViewPager(ViewPager view) {
		viewPager = view;
		// Replaces any page-change listener already on the pager; other code listens through this
		// indicator's setOnPageChangeListener instead.
		viewPager.setOnPageChangeListener(this);
		currentPage = viewPager.getCurrentItem();
		invalidate();
	}

	@Override
	public void setCurrentItem(int item) {
		viewPager.setCurrentItem(item);
		currentPage = item;
		invalidate();
	}

	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.listener = listener;
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (listener != null) {
			listener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}
	}

	@Override
	public void onPageSelected(int position) {
		currentPage = position;
		invalidate();
		if (listener != null) {
			listener.onPageSelected(position);
		}
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (listener != null) {
			listener.onPageScrollStateChanged(state);
		}
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Height is two radii plus padding, plus one pixel; for example, 3 dp at density 2 with no
		// padding gives (int)(12 + 1) = 13 px.
		int height = (int) (2 * radius + getPaddingTop() + getPaddingBottom() + 1);
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		if (viewPager == null || viewPager.getAdapter() == null) {
			return;
		}
		int count = viewPager.getAdapter().getCount();
		// The dots are 4 radii apart, centred in the view.
		float gap = 4 * radius;
		// For example, five dots of radius 6 px in a 400 px view give a gap of 24, a first centre
		// at 200 - 48 = 152 and a last at 248.
		float left = getWidth() / 2f - (count - 1) * gap / 2;
		// The vertical centre of the area inside the padding.
		float centerY = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			float centerX = left + i * gap;
			if (i == currentPage) {
				// The current dot is filled first and then outlined like the others.
				canvas.drawCircle(centerX, centerY, radius, fillPaint);
			}
			canvas.drawCircle(centerX, centerY, radius, strokePaint);
		}
	}
}
