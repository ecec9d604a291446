/*
 * Calls the listener's onOrderSent; handlePacket posts it when a type-4097 text packet arrives
 * with flag zero.
 */
package com.alsatia.cxtz.protocol;

class SessionEndRunnable implements Runnable {
    final SocketHandlerThread owner;

    SessionEndRunnable(SocketHandlerThread socketHandlerThread) {
        this.owner = socketHandlerThread;
    }

    @Override
    public void run() {
        this.owner.listener.onOrderSent();
    }
}
