/*
 * Wraps one onResponse call that hands the parsed RecordInfo to the connection's listener. The
 * listener is read when run executes, so the runner chooses the thread.
 */
package com.alsatia.cxtz.protocol;

/**
 * 将服务器的回复分发给监听器
 */
class ReplyDispatchTask implements Runnable {

    final SocketHandlerThread connection;

    final RecordInfo reply;

    ReplyDispatchTask(SocketHandlerThread connection, RecordInfo reply) {
        this.connection = connection;
        this.reply = reply;
    }

    @Override
    public void run() {
        connection.listener.onResponse(reply);
    }
}
