/*
 * A callback with one no-argument method, run when some operation completes; it passes no result.
 */
package com.calretor.chumenla.util;

public interface CompletionCallback {
	public abstract void onComplete();
}
