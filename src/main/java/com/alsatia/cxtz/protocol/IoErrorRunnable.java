/*
 * Carries the IOException that ended SocketHandlerThread's select loop to the listener's onError;
 * it is posted on the main thread unless shutdown was already requested.
 */
package com.alsatia.cxtz.protocol;

import java.io.IOException;

class IoErrorRunnable implements Runnable {
    final IOException error;
    final SocketHandlerThread owner;

    IoErrorRunnable(SocketHandlerThread socketHandlerThread, IOException error) {
        this.owner = socketHandlerThread;
        this.error = error;
    }

    @Override
    public void run() {
        this.owner.listener.onError(this.error);
    }
}
