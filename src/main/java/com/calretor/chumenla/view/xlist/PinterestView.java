package com.calretor.chumenla.view.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;

import com.calretor.chumenla.pinterest.internal.PLA_ListView;

/**
 * The two-column waterfall list with the XList header and footer: pulling down at the top past
 * the header's height and releasing calls {@link XListViewListener#onRefresh()}; with load-more
 * on, a click on the footer or a pull up at the bottom calls {@link XListViewListener#onLoadMore()}.
 * Scroll-state changes go to {@link XListViewListener#onScrollStateChanged(int)}.
 */
public class PinterestView extends PLA_ListView {
	private final PullState pull;
	private final int touchSlop;
	private XListViewListener listener;
	private boolean enablePullRefresh = true;

	public PinterestView(Context context) {
		this(context, null);
	}

	public PinterestView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		RefreshHeader header = new RefreshHeader(context, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header);
		LoadMoreFooter footer = new LoadMoreFooter(context);
		pull = new PullState(header, footer);
		addFooterView(footer);
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
		pull.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		if (!enable) {
			stopRefresh();
			pull.header.setVisibleHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		pull.setPullLoadEnable(enable);
	}

	public void stopRefresh() {
		pull.stopRefresh();
	}

	/**
	 * Ends a load-more. With {@code noMore} the footer is hidden as if load-more were turned off.
	 */
	public void stopLoadMore(boolean noMore) {
		pull.stopLoadMore();
		if (noMore) {
			setPullLoadEnable(false);
		}
	}

	@Override
	protected void onScrollStateChange(int state) {
		if (listener != null) {
			listener.onScrollStateChanged(state);
		}
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				pull.lastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				float deltaY = ev.getRawY() - pull.lastY;
				if (enablePullRefresh && getScrollY() == 0 && deltaY > touchSlop) {
					pull.lastY = ev.getRawY();
					return true;
				}
				if (pull.enablePullLoad && !pull.pullLoading && isAtBottom() && -deltaY > touchSlop) {
					pull.lastY = ev.getRawY();
					return true;
				}
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		int pulled = pull.onTouchEvent(ev, enablePullRefresh && getScrollY() == 0, isAtBottom());
		if (pulled == PullState.FOOTER) {
			scrollTo(0, getChildAt(0).getHeight());
		}
		return pulled != PullState.NONE || super.onTouchEvent(ev);
	}
}
