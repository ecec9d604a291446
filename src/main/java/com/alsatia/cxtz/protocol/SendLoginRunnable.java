/*
 * Writes the login frame from sendLogin's thread, handing send the buffer's backing array, which
 * send wraps again.
 */
package com.alsatia.cxtz.protocol;

class SendLoginRunnable implements Runnable {
    final SocketHandlerThread owner;
    final Frame request;

    SendLoginRunnable(SocketHandlerThread socketHandlerThread, Frame frame) {
        this.owner = socketHandlerThread;
        this.request = frame;
    }

    @Override
    public void run() {
        this.owner.send(this.request.toBuffer().array());
    }
}
