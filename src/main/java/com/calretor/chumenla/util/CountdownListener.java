/*
 * A countdown callback: onTick receives the milliseconds left and onFinish runs at the end.
 */
package com.calretor.chumenla.util;

public interface CountdownListener {
    void onFinish();

    void onTick(long millisRemaining);
}
