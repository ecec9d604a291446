/*
 * Builds a request URL by appending path to a fixed base address.
 */
package com.alsatia.cxtz.protocol;

public class SmsUrl {

    public static String buildUrl(String path) {
        String host = "http://203.0.113.10:8090/sms/";
        return host + path;
    }
}
