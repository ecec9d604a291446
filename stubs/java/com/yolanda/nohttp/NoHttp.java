// Stand-in for NoHttp (com.yolanda.nohttp): factory of String and JSONObject requests; needs no set-up.
package com.yolanda.nohttp;

import com.yolanda.nohttp.rest.Request;

import org.json.JSONObject;

public final class NoHttp {
    private NoHttp() {
    }

    public static Request<String> createStringRequest(String url, RequestMethod method) {
        return new Request<>(url, method, String.class);
    }

    public static Request<JSONObject> createJsonObjectRequest(String url) {
        return createJsonObjectRequest(url, RequestMethod.GET);
    }

    public static Request<JSONObject> createJsonObjectRequest(String url, RequestMethod method) {
        return new Request<>(url, method, JSONObject.class);
    }
}
