/*
 * Runs one non-blocking TCP session on its own thread: run connects through a selector and hands
 * readable data to a SocketReader, and handlePacket verifies and dispatches each frame. Listener
 * callbacks are posted to the main looper through small Runnable classes, while the public send
 * methods write frames from short-lived threads. The stopped and connected flags are shared across
 * these threads, and shutdown suppresses error reports after a deliberate stop.
 */
package com.alsatia.cxtz.protocol;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.channels.SelectionKey;
import java.nio.channels.Selector;
import java.nio.channels.SocketChannel;
import java.util.Iterator;

public class SocketHandlerThread extends Thread {
    private SocketChannel channel = null;
    /**
     * Bound to the main looper, so every listener callback runs on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    SocketCallback listener;
    private Selector selector = null;
    /**
     * Set by LoginSuccessRunnable after a login reply, not on TCP connect.
     */
    volatile boolean connected = false;
    private volatile boolean stopped = false;

    public SocketHandlerThread(SocketCallback socketCallback) {
        setName("TaxiSocketHandler");
        this.listener = socketCallback;
    }

    /**
     * Loops because a non-blocking write may take only part of the buffer. If the channel is not
     * connected or the write throws, an ErrorDispatchTask is posted instead.
     */
    void send(ByteBuffer byteBuffer) {
        if (this.channel != null && this.channel.isConnected()) {
            try {
                while (byteBuffer.hasRemaining()) {
                    this.channel.write(byteBuffer);
                }
                return;
            } catch (IOException e) {
                Log.e("TaxiSocketHandler", "", e);
            }
        }
        this.handler.post(new ErrorDispatchTask(this));
    }

    /**
     * Unescaped layout is lead byte, 2-byte length, 2-byte type, 4-byte device id, 1-byte command,
     * 4-byte sequence, body, checksum, trail byte; 16 bytes means an empty body.
     */
    void handlePacket(byte[] data) {
        ByteBuffer buffer = ByteBuffer.wrap(unescape(data));
        if (buffer.remaining() < 16) {
            Log.e("TaxiSocketHandler", "消息长度错误");
            return;
        }
        buffer.get();
        int bodyLength = buffer.getShort();
        short msgType = buffer.getShort();
        int deviceId = buffer.getInt();
        byte commandType = buffer.get();
        int sequence = buffer.getInt();
        // getShort is signed, so lengths of 0x8000 and up go negative and fail here. Two bytes
        // must remain after the body; for example, 16 bytes left allows a body of at most 14.
        if (bodyLength < 0 || bodyLength > buffer.remaining() - 2) {
            Log.e("TaxiSocketHandler", "消息长度错误");
            return;
        }
        byte[] body = new byte[bodyLength];
        buffer.get(body);
        byte expectedChecksum = buffer.get();
        buffer.get();
        // Rebuild the header and body to verify the checksum
        ByteBuffer checked = ByteBuffer.allocate(bodyLength + 13);
        // The checksum covers the 13 header bytes and the body, but not the lead, checksum or
        // trail bytes.
        checked.putShort((short) bodyLength);
        checked.putShort(msgType);
        checked.putInt(deviceId);
        checked.put(commandType);
        checked.putInt(sequence);
        checked.put(body);
        ((Buffer) checked).flip();
        if (XorChecksum.checksum(checked.array()) != expectedChecksum) {
            Log.e("TaxiSocketHandler", "消息校验失败");
        } else if (msgType == 12291) {
            TextPacket packet = TextPacket.decode(body);
            if (packet.type != 1) {
                if (packet.type == 2) {
                    Log.d("TaxiSocketHandler", "on heart beat!");
                } else if (packet.type == 4097) {
                    if (packet.flag == 0) {
                        this.handler.post(new SessionEndRunnable(this));
                    } else {
                        this.handler.post(new ResponseRunnable(this, packet));
                    }
                }
            } else if (packet.flag == 0) {
                this.handler.post(new LoginSuccessRunnable(this));
            } else {
                this.handler.post(new LoginFailedRunnable(this));
            }
        } else if (msgType == 8193) {
            RecordInfo record = RecordInfo.parse(body);
            if (record != null) {
                this.handler.post(new ReplyDispatchTask(this, record));
                TextPacket textPacket = new TextPacket();
                textPacket.type = 8193;
                textPacket.flag = 0;
                textPacket.text = "";
                send(new PacketBuilder().setMsgType((short) 3).setPayload(textPacket).build().toBuffer());
            }
        }
    }

    /**
     * ESCAPE followed by ESCAPE_7E yields END_FLAG, ESCAPE followed by any other byte yields
     * ESCAPE, and a final lone ESCAPE is kept.
     */
    private byte[] unescape(byte[] data) {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream(data.length);
        for (int i = 0; i < data.length; i++) {
            if (data[i] == Frame.ESCAPE && i + 1 < data.length) {
                out.write(data[++i] == Frame.ESCAPE_7E ? Frame.END_FLAG : Frame.ESCAPE);
            } else {
                out.write(data[i]);
            }
        }
        return out.toByteArray();
    }

    final void send(byte[] data) {
        send(ByteBuffer.wrap(data));
    }

    public void sendLogin(TimedCodeMessage timedCodeMessage) {
        // Writing on a fresh thread keeps the write loop off the caller's thread, so concurrent
        // sends have no guaranteed order.
        new Thread(new SendLoginRunnable(this, new PacketBuilder().setMsgType((short) 1).setPayload(timedCodeMessage).build())).start();
    }

    public void sendRecord(WrappedMessage wrappedMessage) {
        Frame frame = new PacketBuilder().setMsgType((short) 4097).setPayload(wrappedMessage).build();
        Log.d("AAAA", "HexString = " + HexUtil.toHexString(frame.toBuffer().array()));
        new Thread(new SendCommandRunnable(this, frame)).start();
    }

    public synchronized boolean isReady() {
        return !this.stopped && this.channel != null && this.channel.isConnected() && this.connected;
    }

    public synchronized void shutdown() {
        this.stopped = true;
        this.connected = false;
        // Interrupting the thread and closing the selector wake a blocked select so run can exit.
        // Run's finally calls this again, and closing an already closed channel or selector has no
        // effect.
        interrupt();
        if (this.channel != null) {
            try {
                this.channel.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        if (this.selector != null) {
            try {
                this.selector.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized boolean isStopped() {
        return this.stopped;
    }

    public void sendQuery() {
        new Thread(new SendQueryRunnable(this, new PacketBuilder().setMsgType((short) 2).setPayload(new EmptyPacket()).build())).start();
    }

    @Override
    public void run() {
        InetSocketAddress inetSocketAddress = new InetSocketAddress(System.getProperty("taxi.host", "203.0.113.10"), Integer.getInteger("taxi.port", 20102));
        try {
            this.channel = SocketChannel.open();
            this.channel.configureBlocking(false);
            this.channel.connect(inetSocketAddress);
            this.selector = Selector.open();
            this.channel.register(this.selector, SelectionKey.OP_CONNECT);
        } catch (IOException e) {
            Log.e("TaxiSocketHandler", "", e);
            // Read before shutdown sets stopped, so a failure is reported only when no deliberate
            // stop was under way.
            boolean wasStopped = isStopped();
            shutdown();
            if (!wasStopped) {
                this.handler.post(new ConnectFailedRunnable(this));
            }
            return;
        }
        try {
            // A select that returns zero, as after a wakeup with no ready keys, also ends the loop
            // and leads to shutdown.
            while (!this.stopped && !isInterrupted() && this.selector.select() > 0) {
                Iterator<SelectionKey> it = this.selector.selectedKeys().iterator();
                while (it.hasNext()) {
                    SelectionKey key = it.next();
                    // The selector never clears its selected set itself, so a key that is not
                    // removed would be handled again.
                    it.remove();
                    if (key.isConnectable()) {
                        SocketChannel socketChannel = (SocketChannel) key.channel();
                        socketChannel.configureBlocking(false);
                        // Read interest and the SocketReader are added only once finishConnect
                        // succeeds; being connected does not mean being logged in.
                        if (socketChannel.isConnectionPending() && socketChannel.finishConnect()) {
                            socketChannel.register(this.selector, SelectionKey.OP_READ).attach(new SocketReader(this, socketChannel));
                            this.handler.post(new ConnectedRunnable(this));
                        }
                    } else if (key.isReadable()) {
                        ((SocketReader) key.attachment()).onReadable(key);
                    }
                }
            }
        } catch (IOException e) {
            Log.e("TaxiSocketHandler", "", e);
            // Errors after a requested shutdown come from closed resources and are not reported.
            if (!isStopped()) {
                this.handler.post(new IoErrorRunnable(this, e));
            }
        } finally {
            shutdown();
        }
    }
}
