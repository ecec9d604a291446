/*
 * Relays a failed connection attempt to the owner's listener; SocketHandlerThread posts it on the
 * main-thread handler.
 */
package com.alsatia.cxtz.protocol;

class ConnectFailedRunnable implements Runnable {
    final SocketHandlerThread owner;

    ConnectFailedRunnable(SocketHandlerThread socketHandlerThread) {
        this.owner = socketHandlerThread;
    }

    @Override
    public void run() {
        this.owner.listener.onConnectFailed();
    }
}
