/*
 * Holds two frame layers. Behind holds the menu, is narrower by the behind offset and is laid out
 * on the menu's side. Above holds the content at full size and is shifted with setTranslationX.
 * One float, offset, from 0 to 1, drives everything: drags set it directly, while showMenu and
 * showContent animate it through a ValueAnimator whose listeners call setOffset and, at a closed
 * end, hide behind. Drawing puts behind first, darkens it by the fade, draws the shadow at the
 * content's edge and then the content on top.
 */
package com.calretor.chumenla.view.slidingmenu;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * A menu that lies behind the activity's content and is shown by sliding the content aside,
 * leaving a strip of it (the behind offset) in sight. Created in code and put into the window
 * with {@link #attachToActivity(Activity, int)}.
 */
public class SlidingMenu extends ViewGroup {
	/** The menu lies on the left and the content slides right. */
	public static final int LEFT = 0;
	/** The menu lies on the right and the content slides left. */
	public static final int RIGHT = 1;

	/** Drag from the content's edge opens the menu. */
	public static final int TOUCHMODE_MARGIN = 0;
	/** Drag anywhere on the content opens the menu. */
	public static final int TOUCHMODE_FULLSCREEN = 1;
	/** Only the controls open the menu; a touch on the content strip still closes it. */
	public static final int TOUCHMODE_NONE = 2;

	public static final int SLIDING_WINDOW = 0;
	public static final int SLIDING_CONTENT = 1;

	/**
	 * Each show or hide animation runs this many milliseconds, however far it has to go.
	 */
	static final int DURATION_MS = 250;
	/**
	 * Width in dp of the edge band that starts a drag in TOUCHMODE_MARGIN; 48 dp is 144 px at a
	 * density of 3.
	 */
	static final int MARGIN_DP = 48;

	/**
	 * Package access lets MenuAnimationListener hide it after closing.
	 */
	final FrameLayout behind;
	private final FrameLayout above;
	private final int touchSlop;
	private View menu;
	private int mode = LEFT;
	private int touchModeAbove = TOUCHMODE_MARGIN;
	/**
	 * Pixels of content left in sight when the menu is fully open; the menu layer is the view
	 * width less this.
	 */
	private int behindOffset;
	private int shadowWidth;
	private Drawable shadow;
	/**
	 * Zero means no darkening. Otherwise the menu is darkened most just as it starts to open and
	 * not at all when fully open.
	 */
	private float fadeDegree;
	OnSlidingMenuClosedListener closedListener;

	/**
	 * menuShowing is the end the code asked for; offset is where the content actually is, and the
	 * two differ during an animation or a drag.
	 */
	private boolean menuShowing;
	float offset;
	/**
	 * The running open or close animation, or null; MenuAnimationListener clears it when the run
	 * ends.
	 */
	ValueAnimator animator;

	private boolean dragging;
	/**
	 * True when the gesture began on the content strip while the menu was open; such a gesture
	 * belongs to this view until up or cancel.
	 */
	private boolean touchOnContent;
	private float downX, downY, lastX;

	public SlidingMenu(Activity activity) {
		this((Context) activity);
	}

	public SlidingMenu(Context context) {
		super(context);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		behind = new FrameLayout(context);
		above = new FrameLayout(context);
		addView(behind);
		addView(above);
		// Hidden until a drag or animation starts, so a closed menu layer takes no touches.
		behind.setVisibility(View.INVISIBLE);
		setWillNotDraw(false);
	}

	public void setMode(int mode) {
		this.mode = mode;
		requestLayout();
	}

	public void setTouchModeAbove(int touchMode) {
		touchModeAbove = touchMode;
	}

	public void setShadowWidthRes(int resId) {
		shadowWidth = getResources().getDimensionPixelSize(resId);
		invalidate();
	}

	public void setShadowDrawable(int resId) {
		shadow = getResources().getDrawable(resId, getContext().getTheme());
		invalidate();
	}

	public void setBehindOffsetRes(int resId) {
		behindOffset = getResources().getDimensionPixelSize(resId);
		requestLayout();
	}

	public void setFadeDegree(float degree) {
		fadeDegree = degree;
	}

	public void setOnClosedListener(OnSlidingMenuClosedListener listener) {
		closedListener = listener;
	}

	/**
	 * Moves the activity's content view into this menu's front layer and puts the menu in its
	 * place.
	 */
	public void attachToActivity(Activity activity, int slideStyle) {
		// The first child of the window's content frame becomes the content. It is removed before
		// being added to above, because a view can have only one parent.
		ViewGroup contentParent = (ViewGroup) activity.findViewById(android.R.id.content);
		View content = contentParent.getChildAt(0);
		contentParent.removeView(content);
		contentParent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
				ViewGroup.LayoutParams.MATCH_PARENT));
		// Gives the content a background so the menu does not show through it while it slides.
		if (content.getBackground() == null) {
			content.setBackgroundColor(Color.WHITE);
		}
		above.addView(content);
	}

	public void setMenu(int layoutResId) {
		behind.removeAllViews();
		menu = LayoutInflater.from(getContext()).inflate(layoutResId, behind, false);
		behind.addView(menu);
	}

	public View getMenu() {
		return menu;
	}

	public boolean isMenuShowing() {
		return menuShowing;
	}

	public void showMenu() {
		menuShowing = true;
		animateTo(1f);
	}

	public void showContent() {
		boolean wasOpen = menuShowing || offset > 0f;
		menuShowing = false;
		animateTo(0f);
		if (!wasOpen && animator == null) {
			behind.setVisibility(View.INVISIBLE);
		}
	}

	public void toggle() {
		if (menuShowing) {
			showContent();
		} else {
			showMenu();
		}
	}

	private int behindWidth() {
		// Zero when the behind offset is at least the view width; the drag code checks this before
		// dividing by it.
		return Math.max(getWidth() - behindOffset, 0);
	}

	private void animateTo(float target) {
		if (animator != null) {
			animator.cancel();
		}
		// Nothing to do when already at an open target, or when closed with the menu layer hidden.
		// A closed offset with a visible layer still runs a 0 to 0 animation, so that its end
		// hides the layer.
		if (offset == target && (target > 0f || behind.getVisibility() != View.VISIBLE)) {
			return;
		}
		// The menu layer must be visible before the content moves off it.
		behind.setVisibility(View.VISIBLE);
		final ValueAnimator anim = ValueAnimator.ofFloat(offset, target);
		anim.setDuration(DURATION_MS);
		anim.addUpdateListener(new MenuOffsetUpdateListener(this));
		anim.addListener(new MenuAnimationListener(this, anim));
		animator = anim;
		anim.start();
	}

	/** How far open the menu is, from 0 (closed) to 1 (open). */
	void setOffset(float value) {
		// Clamped so a drag past either end stops at closed or open. For example, with a width of
		// 1080 and a behind offset of 180, an offset of 0.5 moves the content 450 px, leftwards in
		// RIGHT mode.
		offset = Math.max(0f, Math.min(1f, value));
		float distance = offset * behindWidth();
		above.setTranslationX(mode == RIGHT ? -distance : distance);
		// Redraws so the fade and shadow follow the new position.
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = getDefaultSize(0, widthMeasureSpec);
		int height = getDefaultSize(0, heightMeasureSpec);
		setMeasuredDimension(width, height);
		int exactHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
		above.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), exactHeight);
		// The menu layer is narrower by the behind offset, never below zero.
		behind.measure(MeasureSpec.makeMeasureSpec(Math.max(width - behindOffset, 0),
				MeasureSpec.EXACTLY), exactHeight);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		above.layout(0, 0, width, height);
		int behindWidth = behind.getMeasuredWidth();
		if (mode == RIGHT) {
			behind.layout(width - behindWidth, 0, width, height);
		} else {
			behind.layout(0, 0, behindWidth, height);
		}
		// Reapplies the offset because the slide distance depends on the new width.
		setOffset(offset);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		drawChild(canvas, behind, getDrawingTime());
		if (offset > 0f && fadeDegree > 0f) {
			// Alpha falls as the menu opens; for example, a fade of 0.5 at offset 0.2 gives
			// (int)(0.5 * 0.8 * 255) = 102.
			int alpha = (int) (fadeDegree * (1f - offset) * 255);
			canvas.save();
			// The clip keeps the darkening on the menu layer only.
			canvas.clipRect(behind.getLeft(), behind.getTop(), behind.getRight(), behind.getBottom());
			canvas.drawColor(Color.argb(alpha, 0, 0, 0));
			canvas.restore();
		}
		if (offset > 0f && shadow != null && shadowWidth > 0) {
			// The shadow sits just outside the content's moving edge, on the menu's side.
			int edge;
			if (mode == RIGHT) {
				edge = (int) (above.getRight() + above.getTranslationX());
				shadow.setBounds(edge, 0, edge + shadowWidth, getHeight());
			} else {
				edge = (int) (above.getLeft() + above.getTranslationX());
				shadow.setBounds(edge - shadowWidth, 0, edge, getHeight());
			}
			shadow.draw(canvas);
		}
		// The content is drawn last so it covers the menu where they overlap.
		drawChild(canvas, above, getDrawingTime());
	}

	private boolean onAbove(float x) {
		// The hit test uses the content's drawn position including its translation, not just its
		// laid-out bounds.
		float left = above.getLeft() + above.getTranslationX();
		return x >= left && x < left + above.getWidth();
	}

	/** Whether a drag of dx (positive to the right) moves the menu towards open. */
	private boolean opening(float dx) {
		return mode == RIGHT ? dx < 0 : dx > 0;
	}

	private boolean mayStartOpening(float x) {
		if (touchModeAbove == TOUCHMODE_FULLSCREEN) {
			return true;
		}
		if (touchModeAbove == TOUCHMODE_MARGIN) {
			float margin = MARGIN_DP * getResources().getDisplayMetrics().density;
			// The band lies at the edge on the menu's side.
			return mode == RIGHT ? x >= getWidth() - margin : x <= margin;
		}
		return false;
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				downX = lastX = ev.getX();
				downY = ev.getY();
				dragging = false;
				// Taking the down here keeps children under the content strip from getting the
				// gesture.
				touchOnContent = offset > 0f && onAbove(downX);
				// With the menu open, a touch on the strip of content belongs to the menu.
				return touchOnContent;
			case MotionEvent.ACTION_MOVE:
				float dx = ev.getX() - downX;
				float dy = ev.getY() - downY;
				// A move takes the gesture from the children only if all of these hold: it is
				// mostly horizontal and past the slop from the down point, it goes in the opening
				// direction, the menu is closed, and the start point is permitted.
				if (Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(dy)) {
					if (offset == 0f && opening(dx) && mayStartOpening(downX)) {
						startDrag(ev.getX());
						return true;
					}
				}
				break;
		}
		return false;
	}

	private void startDrag(float x) {
		// lastX starts at the point of recognition, so the content does not jump by the slop.
		dragging = true;
		lastX = x;
		// Stops a running animation so the finger alone sets the offset.
		if (animator != null) {
			animator.cancel();
		}
		behind.setVisibility(View.VISIBLE);
		// Keeps any parent from taking the rest of the drag.
		getParent().requestDisallowInterceptTouchEvent(true);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// Nothing under the touch took it: keep it if it may become a drag.
				return touchOnContent || (offset == 0f && mayStartOpening(ev.getX()));
			// Reached when this view kept the gesture, either through interception or because no
			// child took the down. A drag may start here for the same reasons as in
			// onInterceptTouchEvent, or in either direction from the content strip.
			case MotionEvent.ACTION_MOVE:
				float dx = ev.getX() - downX;
				if (!dragging && Math.abs(dx) > touchSlop
						&& (touchOnContent || (offset == 0f && opening(dx) && mayStartOpening(downX)))) {
					startDrag(ev.getX());
				}
				if (dragging && behindWidth() > 0) {
					// delta is the finger's move as a fraction of the menu width; for example, 90
					// px over a 900 px menu adds 0.1 in LEFT mode and subtracts it in RIGHT mode.
					float delta = (ev.getX() - lastX) / behindWidth();
					lastX = ev.getX();
					setOffset(offset + (mode == RIGHT ? -delta : delta));
				}
				return true;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				boolean handled = dragging || touchOnContent;
				if (dragging) {
					// After a drag the menu settles at the nearer end, with more than half open
					// going open; a tap on the strip with no drag closes it.
					if (offset > 0.5f) {
						showMenu();
					} else {
						showContent();
					}
				} else if (touchOnContent) {
					showContent();
				}
				dragging = false;
				touchOnContent = false;
				return handled;
		}
		return false;
	}
}
