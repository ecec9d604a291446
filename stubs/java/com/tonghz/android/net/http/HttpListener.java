// Stand-in for com.tonghz's HttpListener (com.tonghz.android.net.http): the answer of a queued NoHttp request.
package com.tonghz.android.net.http;

import com.yolanda.nohttp.rest.Response;

public interface HttpListener<T> {
    void onSucceed(int what, Response<T> response);

    void onFailed(int what, String url, Object tag, Exception exception, int responseCode, long networkMillis);
}
