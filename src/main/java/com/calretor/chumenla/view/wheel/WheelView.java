package com.calretor.chumenla.view.wheel;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.calretor.chumenla.view.wheel.adapters.AbstractWheelTextAdapter;

import java.util.LinkedList;
import java.util.List;

/**
 * 滚轮选择控件：五行可见，中间一行是当前项。
 * Dragging moves scrollingOffset; every half item passed makes the next item the current one, and
 * the change listeners hear of each step.
 */
public class WheelView extends View {

	private static final int VISIBLE_ITEMS = 5;

	private int currentItem = 0;
	private int itemHeight = 0;

	// Read and written by WheelViewScrollAdapter while the wheel moves.
	WheelScroller scroller;
	boolean isScrollingPerformed;
	int scrollingOffset;

	// The rows around the current item; firstItem is the index of its first child.
	private LinearLayout itemsLayout;
	private int firstItem;

	private AbstractWheelTextAdapter viewAdapter;
	private WheelViewRecycler recycler = new WheelViewRecycler(this);
	private DataSetObserver dataObserver = new WheelDataObserver(this);

	private List<WheelChangeListener> changingListeners = new LinkedList<WheelChangeListener>();
	private List<WheelStateListener> scrollingListeners = new LinkedList<WheelStateListener>();

	private Paint linePaint = new Paint();

	public WheelView(Context context, AttributeSet attrs) {
		super(context, attrs);
		scroller = new WheelScroller(getContext(), new WheelViewScrollAdapter(this));
		linePaint.setColor(0xFFCCCCCC);
		linePaint.setStrokeWidth(2);
	}

	public AbstractWheelTextAdapter getViewAdapter() {
		return viewAdapter;
	}

	public void setViewAdapter(AbstractWheelTextAdapter adapter) {
		if (viewAdapter != null) {
			viewAdapter.unregisterDataSetObserver(dataObserver);
		}
		viewAdapter = adapter;
		if (viewAdapter != null) {
			viewAdapter.registerDataSetObserver(dataObserver);
		}
		invalidateWheel(true);
	}

	/**
	 * No picker of the app wraps around.
	 */
	boolean isCyclic() {
		return false;
	}

	public int getCurrentItem() {
		return currentItem;
	}

	public void setCurrentItem(int index) {
		setCurrentItem(index, false);
	}

	/**
	 * An index outside the items goes to the nearest end. Animated, the wheel scrolls there and
	 * the listeners hear of each item it passes.
	 */
	public void setCurrentItem(int index, boolean animated) {
		if (viewAdapter == null || viewAdapter.getItemsCount() == 0) {
			return;
		}
		index = Math.max(0, Math.min(index, viewAdapter.getItemsCount() - 1));
		if (index == currentItem) {
			return;
		}
		if (animated) {
			scroller.startScroll((index - currentItem) * getItemHeight() - scrollingOffset, 0);
		} else {
			scrollingOffset = 0;
			int old = currentItem;
			currentItem = index;
			for (WheelChangeListener listener : changingListeners) {
				listener.onValueChanged(this, old, currentItem);
			}
			invalidate();
		}
	}

	public void addChangingListener(WheelChangeListener listener) {
		changingListeners.add(listener);
	}

	public void addScrollingListener(WheelStateListener listener) {
		scrollingListeners.add(listener);
	}

	void notifyScrollingStarted() {
		for (WheelStateListener listener : scrollingListeners) {
			listener.onScrollingStarted(this);
		}
	}

	void notifyScrollingFinished() {
		for (WheelStateListener listener : scrollingListeners) {
			listener.onScrollingFinished(this);
		}
	}

	/**
	 * Rows are built again on the next draw; with clearCaches the kept rows are dropped too.
	 */
	void invalidateWheel(boolean clearCaches) {
		if (clearCaches) {
			recycler.clearAll();
			if (itemsLayout != null) {
				itemsLayout.removeAllViews();
			}
			scrollingOffset = 0;
		} else if (itemsLayout != null) {
			recycler.recycleItems(itemsLayout, firstItem, new ItemFilter(0, 0));
		}
		invalidate();
	}

	/**
	 * Moves the wheel by delta pixels; a positive delta brings earlier items down into view.
	 * Whole items passed, and a last one past its half, change the current item, and the rest
	 * stays in scrollingOffset. Example: with 40 px rows, -90 px from item 5 makes item 7 current
	 * and leaves -10 px.
	 */
	void doScroll(int delta) {
		scrollingOffset += delta;
		int height = getItemHeight();
		int count = scrollingOffset / height;
		int rest = scrollingOffset % height;
		if (Math.abs(rest) > height / 2) {
			count += rest > 0 ? 1 : -1;
		}
		int pos = currentItem - count;
		int itemCount = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
		if (pos < 0 || itemCount == 0) {
			pos = 0;
		} else if (pos >= itemCount) {
			pos = itemCount - 1;
		}
		count = currentItem - pos;
		int offset = scrollingOffset;
		if (pos != currentItem) {
			setCurrentItem(pos, false);
		} else {
			invalidate();
		}
		scrollingOffset = offset - count * height;
	}

	/**
	 * The height of one row, measured once from a blank row.
	 */
	private int getItemHeight() {
		if (itemHeight == 0 && viewAdapter != null) {
			View item = viewAdapter.getEmptyItem(null, itemsLayout);
			item.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
			itemHeight = item.getMeasuredHeight();
		}
		return itemHeight > 0 ? itemHeight : Math.max(1, getHeight() / VISIBLE_ITEMS);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int height = getItemHeight() * VISIBLE_ITEMS + getPaddingTop() + getPaddingBottom();
		setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
				resolveSize(height, heightMeasureSpec));
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled() || viewAdapter == null) {
			return true;
		}
		if (event.getAction() == MotionEvent.ACTION_MOVE && getParent() != null) {
			getParent().requestDisallowInterceptTouchEvent(true);
		}
		return scroller.onTouchEvent(event);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int height = getItemHeight();
		if (viewAdapter != null && viewAdapter.getItemsCount() > 0) {
			buildItems();
			int top = (currentItem - firstItem) * height + (height - getHeight()) / 2;
			canvas.save();
			canvas.translate(0, -top + scrollingOffset);
			itemsLayout.draw(canvas);
			canvas.restore();
		}
		// 中间选中行的上下两条线
		int center = getHeight() / 2;
		canvas.drawLine(0, center - height / 2, getWidth(), center - height / 2, linePaint);
		canvas.drawLine(0, center + height / 2, getWidth(), center + height / 2, linePaint);
	}

	/**
	 * Keeps one row for every index from half a wheel above the current item to half a wheel
	 * below it (more while scrolled), reusing the rows already there.
	 */
	private void buildItems() {
		if (itemsLayout == null) {
			itemsLayout = new LinearLayout(getContext());
			itemsLayout.setOrientation(LinearLayout.VERTICAL);
		}
		int height = getItemHeight();
		int around = getHeight() / height / 2 + 1 + Math.abs(scrollingOffset) / height;
		ItemFilter range = new ItemFilter(currentItem - around, 2 * around + 1);
		int first = recycler.recycleItems(itemsLayout, firstItem, range);
		if (itemsLayout.getChildCount() == 0) {
			first = range.first;
		}
		for (int i = first - 1; i >= range.first; i--) {
			itemsLayout.addView(getItemView(i), 0);
		}
		firstItem = range.first;
		for (int i = firstItem + itemsLayout.getChildCount(); i < range.first + range.count; i++) {
			itemsLayout.addView(getItemView(i));
		}
		itemsLayout.measure(MeasureSpec.makeMeasureSpec(getWidth(), MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
		itemsLayout.layout(0, 0, getWidth(), itemsLayout.getMeasuredHeight());
	}

	private View getItemView(int index) {
		if (index < 0 || index >= viewAdapter.getItemsCount()) {
			return viewAdapter.getEmptyItem(recycler.getRecycledView(), itemsLayout);
		}
		return viewAdapter.getItem(index, recycler.getCachedView(), itemsLayout);
	}
}
