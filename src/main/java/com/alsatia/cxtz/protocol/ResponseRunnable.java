/*
 * Passes a TextPacket's text to the listener's onNotice; handlePacket posts it for type-4097
 * notices with a nonzero flag.
 */
package com.alsatia.cxtz.protocol;

class ResponseRunnable implements Runnable {
    final TextPacket message;
    final SocketHandlerThread owner;

    ResponseRunnable(SocketHandlerThread socketHandlerThread, TextPacket textPacket) {
        this.owner = socketHandlerThread;
        this.message = textPacket;
    }

    @Override
    public void run() {
        this.owner.listener.onNotice(this.message.text);
    }
}
