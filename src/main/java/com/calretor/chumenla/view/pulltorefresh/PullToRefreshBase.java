/*
 * Hides the header and footer with a negative padding equal to their height, then reveals them by
 * scrolling the whole layout. onInterceptTouchEvent uses the first vertical move past the touch
 * slop to decide whether a pull starts at an allowed edge. onTouchEvent then feeds later moves to
 * pullEvent, which scrolls by half the finger's travel and sets the state. On release,
 * setRefreshing holds the indicator in view, or reset scrolls back. The state and the fromStart
 * flag are shared by all these steps, and showState reads them to choose the texts and spinner in
 * both indicators.
 */
package com.calretor.chumenla.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.calretor.chumenla.R;

/**
 * Wraps a scrolling view between a header and a footer that are hidden above and below it. When
 * the inner view sits at an edge that the mode allows, a pull past it shows the header (or the
 * footer); releasing it further than the header's height calls the listener once and keeps the
 * header in sight until {@link #onRefreshComplete()}.
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

	/**
	 * The layout scrolls by the finger's travel divided by this, so a 100 px pull scrolls 50 px.
	 */
	static final float FRICTION = 2.0f;

	/**
	 * RESET shows nothing. PULL is less than loadingSize out. RELEASE is at least loadingSize out,
	 * so lifting will refresh. REFRESHING keeps the indicator in view until onRefreshComplete.
	 */
	static final int STATE_RESET = 0;
	static final int STATE_PULL = 1;
	static final int STATE_RELEASE = 2;
	static final int STATE_REFRESHING = 3;

	private final T refreshableView;
	private final View header;
	private final View footer;
	/**
	 * Height in pixels of the header and footer; it is also the negative padding that hides them
	 * and the pull distance that arms a refresh.
	 */
	private final int loadingSize;
	private final int touchSlop;
	/**
	 * True only while the constructor adds its three own children, so addView places them in this
	 * layout instead of forwarding them.
	 */
	private boolean building = true;

	private Mode mode = Mode.PULL_FROM_START;
	private PullToRefreshListener listener;
	private int state = STATE_RESET;
	/**
	 * The edge the current or last pull came from; both indicators read it to decide which one is
	 * active.
	 */
	private boolean fromStart;
	private boolean beingDragged;
	private float initialY, lastY, lastX;

	public PullToRefreshBase(Context context) {
		this(context, null);
	}

	public PullToRefreshBase(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		loadingSize = getResources().getDimensionPixelSize(R.dimen.ptr_loading_height);
		LayoutInflater inflater = LayoutInflater.from(context);
		header = inflater.inflate(R.layout.refresh_indicator, this, false);
		footer = inflater.inflate(R.layout.refresh_indicator, this, false);
		refreshableView = createRefreshableView(context, attrs);
		// The order is header, then the wrapped view taking all remaining height by weight, then
		// footer. The negative padding below then pushes the header above the visible area and the
		// footer below it.
		super.addView(header, -1, new LayoutParams(LayoutParams.MATCH_PARENT, loadingSize));
		super.addView(refreshableView, -1, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
		super.addView(footer, -1, new LayoutParams(LayoutParams.MATCH_PARENT, loadingSize));
		setPadding(0, -loadingSize, 0, -loadingSize);
		building = false;
		// Puts the starting pull texts into both indicators.
		updateLoadingViews();
	}

	/** Creates the wrapped view; it is built once, in the constructor. */
	protected abstract T createRefreshableView(Context context, AttributeSet attrs);

	/** Whether the wrapped view shows its first content at the top edge. */
	protected abstract boolean isReadyForPullStart();

	/** Whether the wrapped view shows its last content at the bottom edge. */
	protected abstract boolean isReadyForPullEnd();

	public final T getRefreshableView() {
		return refreshableView;
	}

	/** Children declared inside the wrapper in a layout go into the wrapped view. */
	@Override
	public void addView(View child, int index, ViewGroup.LayoutParams params) {
		if (building) {
			super.addView(child, index, params);
		} else if (refreshableView instanceof ViewGroup) {
			((ViewGroup) refreshableView).addView(child, index, params);
		} else {
			throw new UnsupportedOperationException("Refreshable View is not a ViewGroup");
		}
	}

	public void setMode(Mode mode) {
		if (mode != this.mode) {
			this.mode = mode;
			// A mode change during a refresh keeps the indicator shown; otherwise any pull in
			// progress is dropped.
			if (state != STATE_REFRESHING) {
				reset();
			}
		}
	}

	public void setOnRefreshListener(PullToRefreshListener listener) {
		this.listener = listener;
	}

	/** Ends the refreshing state and hides the header or footer again. */
	public void onRefreshComplete() {
		if (state == STATE_REFRESHING) {
			reset();
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		if (mode == Mode.DISABLED) {
			return false;
		}
		int action = ev.getActionMasked();
		// Up or cancel ends any drag and claims nothing.
		if (action == MotionEvent.ACTION_CANCEL || action == MotionEvent.ACTION_UP) {
			beingDragged = false;
			return false;
		}
		// Once a drag is taken, every later event of the gesture is claimed for onTouchEvent.
		if (action != MotionEvent.ACTION_DOWN && beingDragged) {
			return true;
		}
		switch (action) {
			case MotionEvent.ACTION_DOWN:
				initialY = lastY = ev.getY();
				lastX = ev.getX();
				beingDragged = false;
				break;
			case MotionEvent.ACTION_MOVE:
				// While refreshing, every move is taken, so the inner view cannot scroll under the
				// shown indicator; onTouchEvent swallows these moves.
				if (state == STATE_REFRESHING) {
					return true;
				}
				float dy = ev.getY() - lastY;
				float dx = ev.getX() - lastX;
				// A pull starts only when vertical travel from the down point passes the slop and
				// is larger than the horizontal travel. For example, 20 px down and 5 px across
				// with a slop of 16 qualifies. A downward pull needs the start edge to be ready,
				// an upward one the end edge.
				if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(dx)) {
					if (dy > 0 && mode.allowsStart() && isReadyForPullStart()) {
						startDrag(ev.getY(), true);
					} else if (dy < 0 && mode.allowsEnd() && isReadyForPullEnd()) {
						startDrag(ev.getY(), false);
					}
				}
				break;
		}
		return beingDragged;
	}

	private void startDrag(float y, boolean start) {
		// Measuring from the point where the drag is recognised makes the indicator start from
		// zero instead of jumping by the slop.
		initialY = lastY = y;
		fromStart = start;
		beingDragged = true;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (mode == Mode.DISABLED) {
			return false;
		}
		if (state == STATE_REFRESHING) {
			return true;
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				// A down that no child took is refused, so the rest of that gesture only reaches
				// this view through onInterceptTouchEvent.
				return false;
			case MotionEvent.ACTION_MOVE:
				if (beingDragged) {
					lastY = ev.getY();
					pullEvent();
					return true;
				}
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				if (beingDragged) {
					beingDragged = false;
					// Only a lift past the threshold refreshes; a cancel, or a lift short of
					// loadingSize, scrolls back.
					if (state == STATE_RELEASE && ev.getActionMasked() == MotionEvent.ACTION_UP) {
						setRefreshing();
					} else {
						reset();
					}
					return true;
				}
				break;
		}
		return false;
	}

	private void pullEvent() {
		int scroll;
		if (fromStart) {
			// From the start edge the scroll stays at or below zero, showing the header above;
			// from the end edge it stays at or above zero. For example, a 150 px pull down gives
			// -75, which with a loadingSize of 60 sets RELEASE.
			scroll = Math.round(Math.min(initialY - lastY, 0) / FRICTION);
		} else {
			scroll = Math.round(Math.max(initialY - lastY, 0) / FRICTION);
		}
		scrollTo(0, scroll);
		if (scroll == 0) {
			state = STATE_RESET;
		} else {
			state = Math.abs(scroll) >= loadingSize ? STATE_RELEASE : STATE_PULL;
		}
		updateLoadingViews();
	}

	private void setRefreshing() {
		state = STATE_REFRESHING;
		// Scrolls exactly one indicator height, so the active header or footer sits fully in view
		// while the listener works.
		scrollTo(0, fromStart ? -loadingSize : loadingSize);
		updateLoadingViews();
		// The listener runs after the view is updated, so it may call onRefreshComplete at once.
		if (listener != null) {
			if (fromStart) {
				listener.onPullDownToRefresh(this);
			} else {
				listener.onPullUpToRefresh(this);
			}
		}
	}

	private void reset() {
		state = STATE_RESET;
		beingDragged = false;
		scrollTo(0, 0);
		updateLoadingViews();
	}

	private void updateLoadingViews() {
		showState(header, true);
		showState(footer, false);
	}

	private void showState(View loading, boolean start) {
		TextView hint = (TextView) loading.findViewById(R.id.refresh_hint);
		ProgressBar progress = (ProgressBar) loading.findViewById(R.id.refresh_progress);
		// Only the indicator on the side of the last pull shows release or refreshing texts; the
		// other always shows its pull text with no spinner.
		boolean active = fromStart == start;
		if (active && state == STATE_REFRESHING) {
			hint.setText(start ? R.string.ptr_refreshing : R.string.ptr_loading);
			progress.setVisibility(View.VISIBLE);
		} else {
			hint.setText(active && state == STATE_RELEASE ? (start ? R.string.ptr_release_to_refresh
					: R.string.ptr_release_to_load) : (start ? R.string.ptr_pull_to_refresh
					: R.string.ptr_pull_to_load));
			progress.setVisibility(View.GONE);
		}
	}
}
