/*
 * Creates the taxi socket client thread for the activity and starts it, unless the activity is
 * already destroyed when this runs.
 */
package com.alsatia.cxtz.ui.activity.common;

import com.alsatia.cxtz.protocol.SocketHandlerThread;

class TaxiStartRunnable implements Runnable {

    final TaxiActivity activity;

    TaxiStartRunnable(TaxiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // This check matters when the runnable is posted with a delay: a destroyed activity gets
        // no new client thread.
        if (activity.isDestroyed()) {
            return;
        }
        activity.taxiClient = new SocketHandlerThread(activity);
        activity.taxiClient.start();
    }
}
