package com.calretor.chumenla.view.pulltorefresh;

/**
 * The same two callbacks as {@link PullToRefreshListener}, under the name the grid screens use.
 */
public interface OnRefreshListener2 extends PullToRefreshListener {
}
