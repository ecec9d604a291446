/*
 * Tells the listener that login was rejected; handlePacket posts it for a login reply with a
 * nonzero flag.
 */
package com.alsatia.cxtz.protocol;

class LoginFailedRunnable implements Runnable {
    final SocketHandlerThread owner;

    LoginFailedRunnable(SocketHandlerThread socketHandlerThread) {
        this.owner = socketHandlerThread;
    }

    @Override
    public void run() {
        this.owner.listener.onLoginFailed();
    }
}
