/*
 * Wraps one onError call on the connection's listener in a Runnable. The listener is read only
 * when run executes, so whoever runs the task picks the thread.
 */
package com.alsatia.cxtz.protocol;

/**
 * 通知监听器消息发送异常
 */
class ErrorDispatchTask implements Runnable {

    final SocketHandlerThread connection;

    ErrorDispatchTask(SocketHandlerThread connection) {
        this.connection = connection;
    }

    @Override
    public void run() {
        connection.listener.onError(new RuntimeException
                ("exception when send message"));
    }
}
