/*
 * Splits bytes arriving on a SocketChannel into frames delimited by 0x7E. Each whole frame, flags
 * included and still escaped, goes to the owning SocketHandlerThread through handlePacket. At end
 * of stream it calls owner.shutdown, closes the channel and cancels the key.
 */
package com.alsatia.cxtz.protocol;

import android.util.Log;

import java.io.IOException;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;

/**
 * 处理消息包的读取
 */
class SocketReader {

    final SocketHandlerThread owner;
    private SocketChannel channel;

    private ByteBuffer readBuffer;
    private ByteBuffer frameBuffer;

    public SocketReader(SocketHandlerThread owner, SocketChannel channel) {
        this.owner = owner;
        // Both buffers hold 1024 bytes. readBuffer is refilled on each read, while frameBuffer
        // gathers one frame across reads.
        this.readBuffer = ByteBuffer.allocate(1024);
        this.frameBuffer = ByteBuffer.allocate(1024);
        this.channel = channel;
    }

    /**
     * 读取通道中的数据，遇到结束标志时取出一帧交给owner处理；
     * 连接断开时停止owner并关闭通道
     */
    public void onReadable(SelectionKey key) throws IOException {
        int bytesRead = channel.read(readBuffer);
        if (bytesRead > 0) {
            ((Buffer) readBuffer).flip();
            while (readBuffer.hasRemaining()) {
                byte bt = readBuffer.get();
                frameBuffer.put(bt);
                // Start and end flags share 0x7E, so every 0x7E closes whatever has been gathered
                // so far.
                if (bt == Frame.END_FLAG) {
                    ((Buffer) frameBuffer).flip();
                    // A lone 0x7E (remaining 1) is an opening flag, and compact keeps it as the
                    // first byte of the next frame. Two or more bytes, such as 0x7E 0x41 0x7E,
                    // form a complete frame.
                    if (frameBuffer.remaining() > 1) {
                        byte[] frame = new byte[frameBuffer.remaining()];
                        frameBuffer.get(frame);
                        owner.handlePacket(frame);
                        ((Buffer) frameBuffer).clear();
                    } else {
                        frameBuffer.compact();
                    }
                }
            }
            // The loop has drained readBuffer, so compact only resets it for the next read.
            readBuffer.compact();
        } else if (bytesRead < 0) {
            Log.e("TaxiSocketHandler", "连接断开");
            try {
                owner.shutdown();
                channel.close();
                key.cancel();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
