/*
 * Runs on the main thread and marks the session logged in, which isReady requires, before
 * notifying the listener, so onLoginSuccess already sees the flag set.
 */
package com.alsatia.cxtz.protocol;

class LoginSuccessRunnable implements Runnable {
    final SocketHandlerThread owner;

    LoginSuccessRunnable(SocketHandlerThread socketHandlerThread) {
        this.owner = socketHandlerThread;
    }

    @Override
    public void run() {
        this.owner.connected = true;
        this.owner.listener.onLoginSuccess();
    }
}
