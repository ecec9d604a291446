// Stand-in for NoHttp's Request (com.yolanda.nohttp.rest): one HTTP exchange over HttpURLConnection (form, multipart or JSON body), answer parsed as String or JSONObject.
package com.yolanda.nohttp.rest;

import com.yolanda.nohttp.Binary;
import com.yolanda.nohttp.RequestMethod;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class Request<T> {
    private static final String CRLF = "\r\n";

    private final String url;
    private final RequestMethod method;
    private final Class<T> resultType;
    private final List<Object[]> params = new ArrayList<>();
    private boolean hasBinary;
    private String jsonBody;
    private Object cancelSign;
    private volatile boolean canceled;
    private volatile HttpURLConnection connection;

    public Request(String url, RequestMethod method, Class<T> resultType) {
        this.url = url;
        this.method = method;
        this.resultType = resultType;
    }

    public void add(String key, String value) {
        params.add(new Object[]{key, value == null ? "" : value});
    }

    public void add(String key, Binary binary) {
        params.add(new Object[]{key, binary});
        hasBinary = true;
    }

    public void setCancelSign(Object sign) {
        cancelSign = sign;
    }

    public Object getCancelSign() {
        return cancelSign;
    }

    public void setDefineRequestBodyForJson(String json) {
        jsonBody = json;
    }

    public void cancel() {
        canceled = true;
        HttpURLConnection conn = connection;
        if (conn != null) {
            conn.disconnect();
        }
    }

    public boolean isCanceled() {
        return canceled;
    }

    /** Runs the exchange on the calling thread; failures are reported in the Response, never thrown. */
    public Response<T> execute() {
        long start = System.currentTimeMillis();
        int code = -1;
        T result = null;
        Exception error = null;
        HttpURLConnection conn = null;
        try {
            if (canceled) {
                throw new IOException("Request canceled");
            }
            boolean post = method == RequestMethod.POST;
            String target = url;
            if ((!post || jsonBody != null) && !params.isEmpty()) {
                target += (url.contains("?") ? "&" : "?") + urlEncodedFields();
            }
            conn = (HttpURLConnection) new URL(target).openConnection();
            connection = conn;
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(30000);
            conn.setRequestMethod(method.name());
            conn.setRequestProperty("Accept-Charset", "UTF-8");
            if (post) {
                conn.setDoOutput(true);
                if (jsonBody != null) {
                    conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                    writeAndClose(conn.getOutputStream(), jsonBody.getBytes(StandardCharsets.UTF_8));
                } else if (hasBinary) {
                    String boundary = "----NoHttpBoundary" + Long.toHexString(System.nanoTime());
                    conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    writeAndClose(conn.getOutputStream(), multipart(boundary));
                } else {
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
                    writeAndClose(conn.getOutputStream(), urlEncodedFields().getBytes(StandardCharsets.UTF_8));
                }
            }
            code = conn.getResponseCode();
            InputStream in = code >= 400 ? conn.getErrorStream() : conn.getInputStream();
            String text = readText(in, conn.getContentType());
            if (code >= 400) {
                throw new IOException("HTTP " + code + " " + conn.getResponseMessage() + ": " + text);
            }
            result = parse(text);
        } catch (Exception e) {
            error = canceled ? new IOException("Request canceled", e) : e;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
            connection = null;
        }
        return new Response<>(url, code, result, error, System.currentTimeMillis() - start);
    }

    @SuppressWarnings("unchecked")
    private T parse(String text) throws Exception {
        if (resultType == JSONObject.class) {
            return (T) new JSONObject(text);
        }
        return (T) text;
    }

    private String urlEncodedFields() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (Object[] param : params) {
            if (!(param[1] instanceof String)) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(URLEncoder.encode((String) param[0], "UTF-8")).append('=')
                    .append(URLEncoder.encode((String) param[1], "UTF-8"));
        }
        return sb.toString();
    }

    private byte[] multipart(String boundary) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object[] param : params) {
            StringBuilder head = new StringBuilder("--").append(boundary).append(CRLF)
                    .append("Content-Disposition: form-data; name=\"").append(param[0]).append('"');
            if (param[1] instanceof Binary) {
                Binary binary = (Binary) param[1];
                head.append("; filename=\"").append(binary.getFileName()).append('"').append(CRLF)
                        .append("Content-Type: ").append(binary.getMimeType()).append(CRLF).append(CRLF);
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
                binary.writeTo(out);
            } else {
                head.append(CRLF).append("Content-Type: text/plain; charset=UTF-8").append(CRLF).append(CRLF)
                        .append(param[1]);
                out.write(head.toString().getBytes(StandardCharsets.UTF_8));
            }
            out.write(CRLF.getBytes(StandardCharsets.UTF_8));
        }
        out.write(("--" + boundary + "--" + CRLF).getBytes(StandardCharsets.UTF_8));
        return out.toByteArray();
    }

    private static void writeAndClose(OutputStream out, byte[] body) throws IOException {
        try {
            out.write(body);
        } finally {
            out.close();
        }
    }

    private static String readText(InputStream in, String contentType) throws IOException {
        if (in == null) {
            return "";
        }
        String charset = "UTF-8";
        if (contentType != null) {
            for (String part : contentType.split(";")) {
                part = part.trim();
                if (part.toLowerCase().startsWith("charset=")) {
                    charset = part.substring(8).replace("\"", "").trim();
                }
            }
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString(charset);
        } finally {
            in.close();
        }
    }
}
