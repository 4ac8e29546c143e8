/*
 * A timer tick for a PollingTimer: each run decrements the shared interval and sends message 0 to
 * its handler, or, once the interval reaches zero, cancels the timer and task and sends message 1.
 */
package com.calretor.chumenla.util;

import java.util.TimerTask;

class CountdownTask extends TimerTask {
    final PollingTimer controller;

    CountdownTask(PollingTimer timer) {
        controller = timer;
    }

    @Override
    public void run() {
        controller.interval--;
        if (controller.interval <= 0) {
            controller.timer.cancel();
            controller.task.cancel();
            controller.handler.sendEmptyMessage(1);
        } else {
            controller.handler.sendEmptyMessage(0);
        }
    }
}
