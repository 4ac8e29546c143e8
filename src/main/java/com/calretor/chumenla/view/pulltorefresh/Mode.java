package com.calretor.chumenla.view.pulltorefresh;

/**
 * Which edges of a {@link PullToRefreshBase} may be pulled.
 */
public enum Mode {
	DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

	boolean allowsStart() {
		return this == PULL_FROM_START || this == BOTH;
	}

	boolean allowsEnd() {
		return this == PULL_FROM_END || this == BOTH;
	}
}
