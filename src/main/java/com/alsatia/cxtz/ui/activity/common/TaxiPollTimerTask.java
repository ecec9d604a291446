/*
 * Periodic timer job for the taxi client: each tick sends a query through the client, and once the
 * client reports it has stopped, the task cancels its own timer and polling ends.
 */
package com.alsatia.cxtz.ui.activity.common;

import java.util.Timer;
import java.util.TimerTask;

class TaxiPollTimerTask extends TimerTask {

    final TaxiActivity activity;
    final Timer timer;

    TaxiPollTimerTask(TaxiActivity activity, Timer timer) {
        this.activity = activity;
        this.timer = timer;
    }

    @Override
    public void run() {
        // activity.taxiClient must already be assigned before the timer runs this task.
        if (activity.taxiClient.isStopped()) {
            timer.cancel();
        } else {
            activity.taxiClient.sendQuery();
        }
    }
}
