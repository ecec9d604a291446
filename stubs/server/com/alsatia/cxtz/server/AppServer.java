// Replacement for the app's HTTP servers (API 203.0.113.10:8090/sms, git.example version file, files.example, pic.example, pic.busapp.example).
package com.alsatia.cxtz.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One HTTP server for every host the app names. The app reaches it as an HTTP proxy, so requests
 * carry absolute URIs; it dispatches on the host (pictures) and the path.
 */
public class AppServer {
    public static final String API_BASE = "http://203.0.113.10:8090/sms/";
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    /** The seeded user tests can log in with (account = phone, password as typed in the app). */
    public static final String SEED_USER_ID = "10001";
    public static final String SEED_PHONE = "13800000000";
    public static final String SEED_PASSWORD = "abc123";

    private final HttpServer http;
    private final ExecutorService pool;
    private final Accounts accounts;
    private final Transit transit;
    private final News news;
    private final Map<String, byte[]> files = new ConcurrentHashMap<>();
    private final Set<String> reserved = ConcurrentHashMap.newKeySet();
    private final AtomicInteger fileCounter = new AtomicInteger();
    private volatile String version = "0";

    /** A grey 16 x 16 PNG: the picture for every name nothing was uploaded under. */
    private static final byte[] PLACEHOLDER_PNG = Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAABAAAAAQCAIAAACQkWg2AAAAFElEQVR42mNoIBEwjGoY1TB8NQAAJYSAELxv8c8AAAAASUVORK5CYII=");

    private AppServer() throws IOException {
        transit = new Transit();
        accounts = new Accounts(transit);
        transit.setFavorites(accounts::isFavorite);
        news = new News();
        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "AppServer");
            t.setDaemon(true);
            return t;
        });
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        http.createContext("/", this::handle);
        http.setExecutor(pool);
    }

    public static AppServer start() {
        try {
            AppServer server = new AppServer();
            server.http.start();
            return server;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public Accounts accounts() {
        return accounts;
    }

    public Transit transit() {
        return transit;
    }

    /** Bytes stored by /upload under that file name, or null. */
    public byte[] uploadedFile(String fileName) {
        return files.get(fileName);
    }

    private void handle(HttpExchange ex) throws IOException {
        try {
            URI uri = ex.getRequestURI();
            String host = String.valueOf(uri.getHost());
            String path = uri.getPath();
            if (host.equals("pic.example") || host.equals("pic.busapp.example")) {
                picture(ex, path.substring(1));
            } else if (path.equals("/demo/config/raw/master/ver/")) {
                JsonObject o = new JsonObject();
                o.addProperty("value", version);
                send(ex, 200, "application/json; charset=UTF-8", o.toString());
            } else if (path.equals("/initial")) {
                initial(ex);
            } else if (path.equals("/upload")) {
                upload(ex);
            } else if (path.startsWith("/sms/")) {
                sms(ex, path.substring(5));
            } else {
                notFound(ex);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain; charset=UTF-8", "server error: " + e);
        } finally {
            ex.close();
        }
    }

    private void sms(HttpExchange ex, String rest) throws IOException {
        int slash = rest.indexOf('/');
        if (slash >= 0) {
            String page = htmlPage(rest.substring(0, slash), rest.substring(slash + 1));
            if (page == null) {
                notFound(ex);
            } else {
                send(ex, 200, "text/html; charset=UTF-8", page);
            }
            return;
        }
        Map<String, String> p = params(ex);
        Map<String, Object> answer = accounts.call(rest, p);
        if (answer == null) {
            answer = transit.call(rest, p);
        }
        if (answer == null) {
            answer = news.call(rest, p);
        }
        if (answer == null) {
            notFound(ex);
        } else {
            send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(answer));
        }
    }

    private String htmlPage(String kind, String id) {
        switch (kind) {
            case "bannerView":
                return transit.bannerPage(id);
            case "specialCarInfo":
                return transit.specialCarPage(id);
            case "sysSmsInfo":
                return news.sysSmsPage(id);
            case "lostPropertyInfo":
                return news.lostPropertyPage(id);
            default:
                return null;
        }
    }

    // File service step 1: {"fileType","fileSize","fileSuffix"} -> a fresh relative file name.
    private void initial(HttpExchange ex) throws IOException {
        JsonObject request = JsonParser.parseString(new String(body(ex), StandardCharsets.UTF_8)).getAsJsonObject();
        String fileName = "";
        if (Long.parseLong(request.get("fileSize").getAsString()) > 0) {
            fileName = "u" + fileCounter.incrementAndGet() + "_" + System.currentTimeMillis() + "."
                    + request.get("fileSuffix").getAsString();
            reserved.add(fileName);
        }
        JsonObject conclusion = new JsonObject();
        conclusion.addProperty("fileName", fileName);
        JsonObject o = new JsonObject();
        o.add("conclusion", conclusion);
        send(ex, 200, "application/json; charset=UTF-8", o.toString());
    }

    // File service step 2: multipart with fileName (reserved by /initial) and the data part.
    private void upload(HttpExchange ex) throws IOException {
        Map<String, byte[]> parts = multipart(ex);
        String fileName = parts.containsKey("fileName") ? new String(parts.get("fileName"), StandardCharsets.UTF_8) : "";
        byte[] data = parts.get("data");
        JsonObject conclusion = new JsonObject();
        conclusion.addProperty("fileName", fileName);
        boolean stored = data != null && reserved.remove(fileName);
        if (stored) {
            files.put(fileName, data);
        }
        conclusion.addProperty("status", stored ? "1" : "0");
        JsonObject o = new JsonObject();
        o.add("conclusion", conclusion);
        send(ex, stored ? 200 : 400, "application/json; charset=UTF-8", o.toString());
    }

    private void picture(HttpExchange ex, String name) throws IOException {
        if (name.isEmpty()) {
            notFound(ex);
            return;
        }
        byte[] bytes = files.getOrDefault(name, PLACEHOLDER_PNG);
        ex.getResponseHeaders().set("Content-Type", bytes == PLACEHOLDER_PNG ? "image/png" : "image/jpeg");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    // ---- request and answer helpers ----

    private static byte[] body(HttpExchange ex) throws IOException {
        try (InputStream in = ex.getRequestBody()) {
            return in.readAllBytes();
        }
    }

    /** The form-urlencoded body (every /sms/ request is a form POST in UTF-8). */
    private static Map<String, String> params(HttpExchange ex) throws IOException {
        Map<String, String> p = new LinkedHashMap<>();
        for (String pair : new String(body(ex), StandardCharsets.UTF_8).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                p.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return p;
    }

    /** multipart/form-data parts by name (raw bytes). */
    private static Map<String, byte[]> multipart(HttpExchange ex) throws IOException {
        Map<String, byte[]> parts = new LinkedHashMap<>();
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        byte[] body = body(ex);
        if (type == null || !type.toLowerCase().startsWith("multipart/form-data")) {
            return parts;
        }
        String boundary = null;
        for (String piece : type.split(";")) {
            piece = piece.trim();
            if (piece.toLowerCase().startsWith("boundary=")) {
                boundary = piece.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return parts;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentEnd = next - 2; // CRLF before the next delimiter
            String name = null;
            for (String line : headers.split("\r\n")) {
                if (line.toLowerCase().startsWith("content-disposition")) {
                    int i = line.indexOf("name=\"");
                    if (i >= 0) {
                        name = line.substring(i + 6, line.indexOf('"', i + 6));
                    }
                }
            }
            if (name != null && contentEnd >= headerEnd + 4) {
                byte[] content = new byte[contentEnd - headerEnd - 4];
                System.arraycopy(body, headerEnd + 4, content, 0, content.length);
                parts.put(name, content);
            }
            pos = next;
        }
        return parts;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = Math.max(0, from); i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static void notFound(HttpExchange ex) throws IOException {
        send(ex, 404, "text/html; charset=UTF-8", page("404", "页面不存在：" + ex.getRequestURI()));
    }

    private static void send(HttpExchange ex, int code, String type, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    static String page(String title, String... paragraphs) {
        StringBuilder sb = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"UTF-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>")
                .append(escape(title)).append("</title></head><body><h2>").append(escape(title)).append("</h2>");
        for (String p : paragraphs) {
            sb.append("<p>").append(escape(p)).append("</p>");
        }
        return sb.append("</body></html>").toString();
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- answers in the app's envelope {"status","describe","obj","objlist","objcount"} ----

    static Map<String, Object> ok(String describe) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", "1");
        m.put("describe", describe);
        return m;
    }

    static Map<String, Object> fail(String describe) {
        Map<String, Object> m = ok(describe);
        m.put("status", "0");
        return m;
    }

    /** One page of a list: fields page (1-based) and pageSize; objcount = the total. */
    static Map<String, Object> page(List<?> all, Map<String, String> p, int defaultSize) {
        int page = Integer.parseInt(p.getOrDefault("page", "1"));
        int size = Integer.parseInt(p.getOrDefault("pageSize", String.valueOf(defaultSize)));
        int from = Math.min(all.size(), (page - 1) * size);
        Map<String, Object> m = list(all.subList(from, Math.min(all.size(), from + size)));
        m.put("objcount", String.valueOf(all.size()));
        return m;
    }

    static Map<String, Object> list(List<?> items) {
        Map<String, Object> m = ok("");
        m.put("objlist", new ArrayList<>(items));
        m.put("objcount", String.valueOf(items.size()));
        return m;
    }
}
