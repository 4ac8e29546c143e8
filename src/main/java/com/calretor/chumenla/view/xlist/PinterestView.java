package com.calretor.chumenla.view.xlist;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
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
	static final float FRICTION = 1.8f;
	static final int PULL_LOAD_MORE_DELTA = 50;

	private final RefreshHeader header;
	private final LoadMoreFooter footer;
	private final int touchSlop;
	private XListViewListener listener;
	private boolean enablePullRefresh = true;
	private boolean enablePullLoad;
	private boolean pullRefreshing;
	private boolean pullLoading;
	private float lastY = -1;

	public PinterestView(Context context) {
		this(context, null);
	}

	public PinterestView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
		header = new RefreshHeader(context, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, 0));
		addHeaderView(header);
		footer = new LoadMoreFooter(context);
		footer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startLoadMore();
			}
		});
		addFooterView(footer);
	}

	public void setXListViewListener(XListViewListener listener) {
		this.listener = listener;
	}

	public void setPullRefreshEnable(boolean enable) {
		enablePullRefresh = enable;
		if (!enable) {
			stopRefresh();
			header.setVisibleHeight(0);
		}
	}

	public void setPullLoadEnable(boolean enable) {
		enablePullLoad = enable;
		if (!enable) {
			pullLoading = false;
			footer.setPull(0);
			footer.setState(LoadMoreFooter.STATE_NORMAL);
		}
		footer.show(enable);
		footer.setClickable(enable);
	}

	public void stopRefresh() {
		if (pullRefreshing) {
			pullRefreshing = false;
			header.setState(RefreshHeader.STATE_NORMAL);
			header.setVisibleHeight(0);
		}
	}

	/**
	 * Ends a load-more. With {@code noMore} the footer is hidden as if load-more were turned off.
	 */
	public void stopLoadMore(boolean noMore) {
		if (pullLoading) {
			pullLoading = false;
			footer.setState(LoadMoreFooter.STATE_NORMAL);
		}
		if (noMore) {
			setPullLoadEnable(false);
		}
	}

	private void startLoadMore() {
		if (!enablePullLoad || pullLoading) {
			return;
		}
		pullLoading = true;
		footer.setState(LoadMoreFooter.STATE_LOADING);
		if (listener != null) {
			listener.onLoadMore();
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
				lastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				float deltaY = ev.getRawY() - lastY;
				if (enablePullRefresh && getScrollY() == 0 && deltaY > touchSlop) {
					lastY = ev.getRawY();
					return true;
				}
				if (enablePullLoad && !pullLoading && isAtBottom() && -deltaY > touchSlop) {
					lastY = ev.getRawY();
					return true;
				}
				break;
		}
		return super.onInterceptTouchEvent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (lastY == -1) {
			lastY = ev.getRawY();
		}
		switch (ev.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:
				lastY = ev.getRawY();
				break;
			case MotionEvent.ACTION_MOVE:
				float deltaY = ev.getRawY() - lastY;
				lastY = ev.getRawY();
				if (enablePullRefresh && getScrollY() == 0
						&& (header.getVisibleHeight() > 0 || deltaY > 0)) {
					header.setVisibleHeight(header.getVisibleHeight() + Math.round(deltaY / FRICTION));
					if (!pullRefreshing) {
						header.setState(header.getVisibleHeight() > header.contentHeight
								? RefreshHeader.STATE_READY : RefreshHeader.STATE_NORMAL);
					}
					return true;
				} else if (enablePullLoad && !pullLoading && isAtBottom()
						&& (footer.getPull() > 0 || deltaY < 0)) {
					footer.setPull(footer.getPull() - Math.round(deltaY / FRICTION));
					footer.setState(footer.getPull() > PULL_LOAD_MORE_DELTA
							? LoadMoreFooter.STATE_READY : LoadMoreFooter.STATE_NORMAL);
					scrollTo(0, getChildAt(0).getHeight());
					return true;
				}
				break;
			default:
				lastY = -1;
				if (header.getVisibleHeight() > 0) {
					if (!pullRefreshing && header.getVisibleHeight() > header.contentHeight) {
						pullRefreshing = true;
						header.setState(RefreshHeader.STATE_REFRESHING);
						if (listener != null) {
							listener.onRefresh();
						}
					}
					header.setVisibleHeight(pullRefreshing ? header.contentHeight : 0);
				}
				if (footer.getPull() > 0) {
					boolean load = footer.getPull() > PULL_LOAD_MORE_DELTA;
					footer.setPull(0);
					if (load) {
						startLoadMore();
					} else {
						footer.setState(LoadMoreFooter.STATE_NORMAL);
					}
				}
				break;
		}
		return super.onTouchEvent(ev);
	}
}
