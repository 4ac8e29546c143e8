package com.calretor.chumenla.view.pulltorefresh;

/**
 * The modes the scroll-view screens pass to {@link PullToRefreshBase#setMode(Mode)}, under this
 * name.
 */
public final class RefreshMode {
	public static final Mode DISABLED = Mode.DISABLED;
	public static final Mode PULL_FROM_END = Mode.PULL_FROM_END;

	private RefreshMode() {
	}
}
