// Replacement for the app's taxi dispatch server (binary TCP protocol of gaps/taxi-drive-news.md §2-§3).
package com.alsatia.cxtz.server;


import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Login (the code must be MD5 of the BCD time digits + a known driver-app key), heartbeat replies,
 * order acknowledgement, then a driver record from the free taxi nearest the order's start
 * (data/taxis.json; that taxi is busy afterwards). Connections stay open and never time out.
 */
public class TaxiServer {
    /** The key the app's login code is made with (TimedCodeMessage(new Date(), "123456")). */
    public static final String DRIVER_APP_KEY = "123456";

    /** An order as received (coordinates in degrees x 600000). */
    public static final class Order {
        public String name, phone, endAddress, taxiPlate;
        public int startLat, startLng, endLat;
    }

    static final class Taxi {
        String plate, phone, cert;
        double lat, lng;
        boolean free;
    }

    private final ServerSocket serverSocket;
    private final List<Socket> clients = new CopyOnWriteArrayList<>();
    private final List<Taxi> taxis = new ArrayList<>();
    private final Set<String> driverKeys = new LinkedHashSet<>(Arrays.asList(DRIVER_APP_KEY));
    private final Map<Integer, Integer> received = new HashMap<>();
    private final List<Order> orders = new ArrayList<>();
    private volatile boolean stopped;

    private TaxiServer() throws IOException {
        taxis.addAll(Seed.list("taxis.json", Taxi.class));
        serverSocket = new ServerSocket();
        serverSocket.bind(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0));
    }

    public static TaxiServer start() {
        try {
            TaxiServer server = new TaxiServer();
            Thread acceptor = new Thread(server::acceptLoop, "TaxiServer-accept");
            acceptor.setDaemon(true);
            acceptor.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return serverSocket.getLocalPort();
    }

    public void stop() {
        stopped = true;
        try {
            serverSocket.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        for (Socket s : clients) {
            close(s);
        }
    }

    // ---- for tests ----

    /** Keys a login code may be made with; none accepted = every login is refused. */
    public synchronized void setDriverKeys(String... keys) {
        driverKeys.clear();
        driverKeys.addAll(Arrays.asList(keys));
    }

    /** Resets every open connection (a lost network: the client's read fails), keeping the server up. */
    public void dropConnections() throws IOException {
        for (Socket s : clients) {
            s.setSoLinger(true, 0);
            close(s);
        }
    }

    /** Number of well-formed frames received of this MSGTYPE (e.g. TaxiCodec.ORDER). */
    public synchronized int received(int msgType) {
        return received.getOrDefault(msgType, 0);
    }

    /** Waits until at least count frames of this MSGTYPE have been received; false on timeout. */
    public synchronized boolean awaitReceived(int msgType, int count, long timeoutMillis) throws InterruptedException {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (received(msgType) < count) {
            long left = end - System.currentTimeMillis();
            if (left <= 0) {
                return false;
            }
            wait(left);
        }
        return true;
    }

    public synchronized List<Order> orders() {
        return new ArrayList<>(orders);
    }

    // ---- connections ----

    private void acceptLoop() {
        while (!stopped) {
            try {
                Socket s = serverSocket.accept();
                clients.add(s);
                Thread t = new Thread(() -> serve(s), "TaxiServer-client");
                t.setDaemon(true);
                t.start();
            } catch (IOException e) {
                if (!stopped) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void serve(Socket s) {
        TaxiCodec.Reader reader = new TaxiCodec.Reader();
        boolean[] loggedIn = {false};
        try (InputStream in = s.getInputStream()) {
            OutputStream out = s.getOutputStream();
            byte[] buf = new byte[1024];
            int n;
            while ((n = in.read(buf)) > 0) {
                for (TaxiCodec.Frame f : reader.feed(buf, 0, n)) {
                    handle(f, out, loggedIn);
                }
            }
        } catch (IOException e) {
            if (!stopped && !s.isClosed()) {
                System.err.println("TaxiServer: connection ended: " + e);
            }
        } finally {
            clients.remove(s);
            close(s);
        }
    }

    private void handle(TaxiCodec.Frame f, OutputStream out, boolean[] loggedIn) throws IOException {
        switch (f.msgType) {
            case TaxiCodec.LOGIN:
                loggedIn[0] = checkLogin(f.body);
                reply(out, f, TaxiCodec.LOGIN, loggedIn[0] ? 0 : 1, loggedIn[0] ? "" : "密码错误");
                break;
            case TaxiCodec.HEARTBEAT:
                reply(out, f, TaxiCodec.HEARTBEAT, 0, "");
                break;
            case TaxiCodec.ORDER:
                order(f, out, loggedIn[0]);
                break;
            default:
                break; // ACK (0x0003: the record was delivered) and anything else: no reply
        }
        synchronized (this) {
            received.merge(f.msgType, 1, Integer::sum);
            notifyAll();
        }
    }

    private boolean checkLogin(byte[] body) {
        if (body.length != 23) {
            return false;
        }
        String digits = TaxiCodec.digits(Arrays.copyOfRange(body, 0, 7));
        byte[] code = Arrays.copyOfRange(body, 7, 23);
        List<String> keys;
        synchronized (this) {
            keys = new ArrayList<>(driverKeys);
        }
        for (String key : keys) {
            if (MessageDigest.isEqual(code, md5(digits + key))) {
                return true;
            }
        }
        return false;
    }

    private void order(TaxiCodec.Frame f, OutputStream out, boolean loggedIn) throws IOException {
        if (!loggedIn) {
            reply(out, f, TaxiCodec.ORDER, 1, "请先登录");
            return;
        }
        Order order = parseOrder(f.body);
        if (order == null) {
            reply(out, f, TaxiCodec.ORDER, 1, "订单格式错误");
            return;
        }
        if (order.name.isEmpty() || order.phone.isEmpty()) {
            reply(out, f, TaxiCodec.ORDER, 1, "请填写姓名和电话");
            return;
        }
        Taxi taxi;
        synchronized (this) {
            orders.add(order);
            taxi = nearestFree(order.startLat / 600000d, order.startLng / 600000d);
            if (taxi != null) {
                taxi.free = false;
                order.taxiPlate = taxi.plate;
            }
        }
        if (taxi == null) {
            reply(out, f, TaxiCodec.ORDER, 1, "暂无空车");
            return;
        }
        reply(out, f, TaxiCodec.ORDER, 0, "");
        write(out, TaxiCodec.encode(TaxiCodec.RECORD, f.deviceId, f.cmdType, f.seq, record(taxi)));
    }

    private Taxi nearestFree(double lat, double lng) {
        Taxi best = null;
        double bestDistance = Double.MAX_VALUE;
        for (Taxi t : taxis) {
            double dx = (t.lng - lng) * Math.cos(Math.toRadians(lat));
            double dy = t.lat - lat;
            double d = dx * dx + dy * dy;
            if (t.free && d < bestDistance) {
                best = t;
                bestDistance = d;
            }
        }
        return best;
    }

    /** cstr name, u8 kind, cstr phone, u8 flag, i16 length, BCD7 time, cstr start, i32 lat, i32 lng, cstr end, i32, i32, cstr remark, i32 counter. */
    static Order parseOrder(byte[] body) {
        try {
            ByteBuffer b = ByteBuffer.wrap(body);
            Order o = new Order();
            o.name = cstr(b);
            b.get(); // kind
            o.phone = cstr(b);
            b.position(b.position() + 1 + 2 + 7); // flag, length, BCD time
            cstr(b); // start address
            o.startLat = b.getInt();
            o.startLng = b.getInt();
            o.endAddress = cstr(b);
            o.endLat = b.getInt();
            b.getInt(); // end longitude
            cstr(b); // remark
            b.getInt(); // counter
            return b.hasRemaining() ? null : o;
        } catch (BufferUnderflowException | IllegalArgumentException e) {
            return null;
        }
    }

    private static String cstr(ByteBuffer b) {
        int start = b.position();
        while (b.get() != 0) {
            // scan to the NUL
        }
        return new String(b.array(), start, b.position() - start - 1, TaxiCodec.GBK);
    }

    /** 53 bytes: plate 8 | phone 11 | certificate 19 (GBK, space padded) | BCD7 now | i32 lat | i32 lng. */
    static byte[] record(Taxi t) {
        ByteBuffer b = ByteBuffer.allocate(53);
        b.put(fixed(t.plate, 8)).put(fixed(t.phone, 11)).put(fixed(t.cert, 19));
        b.put(TaxiCodec.bcd(new SimpleDateFormat("yyyyMMddHHmmss").format(new Date())));
        b.putInt((int) Math.round(t.lat * 600000)).putInt((int) Math.round(t.lng * 600000));
        return b.array();
    }

    private static byte[] fixed(String s, int width) {
        byte[] out = new byte[width];
        Arrays.fill(out, (byte) ' ');
        byte[] bytes = s.getBytes(TaxiCodec.GBK);
        System.arraycopy(bytes, 0, out, 0, Math.min(width, bytes.length));
        return out;
    }

    /** 0x3003 body: u16 type | u8 flag | GBK text | 00. */
    private void reply(OutputStream out, TaxiCodec.Frame request, int type, int flag, String text) throws IOException {
        byte[] t = text.getBytes(TaxiCodec.GBK);
        ByteBuffer body = ByteBuffer.allocate(4 + t.length);
        body.putShort((short) type).put((byte) flag).put(t).put((byte) 0);
        write(out, TaxiCodec.encode(TaxiCodec.REPLY, request.deviceId, request.cmdType, request.seq, body.array()));
    }

    private static void write(OutputStream out, byte[] frame) throws IOException {
        synchronized (out) {
            out.write(frame);
            out.flush();
        }
    }

    static byte[] md5(String text) {
        try {
            return MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.US_ASCII));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void close(Socket s) {
        try {
            s.close();
        } catch (IOException ignored) {
            // already closed
        }
    }
}
