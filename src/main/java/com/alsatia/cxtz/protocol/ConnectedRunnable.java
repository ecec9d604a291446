/*
 * Tells the owner's listener that the TCP connect finished; it is posted to the main thread once
 * finishConnect succeeds.
 */
package com.alsatia.cxtz.protocol;

class ConnectedRunnable implements Runnable {
    final SocketHandlerThread owner;

    ConnectedRunnable(SocketHandlerThread socketHandlerThread) {
        this.owner = socketHandlerThread;
    }

    @Override
    public void run() {
        this.owner.listener.onConnected();
    }
}
