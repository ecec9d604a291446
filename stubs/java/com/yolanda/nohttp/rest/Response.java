// Stand-in for NoHttp's Response (com.yolanda.nohttp.rest): the outcome of one request (answer or failure).
package com.yolanda.nohttp.rest;

public class Response<T> {
    private final String url;
    private final int responseCode;
    private final T result;
    private final Exception exception;
    private final long networkMillis;

    public Response(String url, int responseCode, T result, Exception exception, long networkMillis) {
        this.url = url;
        this.responseCode = responseCode;
        this.result = result;
        this.exception = exception;
        this.networkMillis = networkMillis;
    }

    public T get() {
        return result;
    }

    public boolean isSucceed() {
        return exception == null;
    }

    public int responseCode() {
        return responseCode;
    }

    public Exception getException() {
        return exception;
    }

    public long getNetworkMillis() {
        return networkMillis;
    }

    public String url() {
        return url;
    }

    @Override
    public String toString() {
        return "Response{url=" + url + ", code=" + responseCode + ", millis=" + networkMillis
                + (exception == null ? ", body=" + result : ", error=" + exception) + "}";
    }
}
