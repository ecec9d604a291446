// Stand-in for com.tonghz.android.image.UrlBuilder (tonghz base library): joins a base URL and a path with one slash.
package com.tonghz.android.image;

public class UrlBuilder {

    public static String concat(String base, String path) {
        if (path == null || path.length() == 0) {
            return base;
        }
        if (base == null || base.length() == 0) {
            return path;
        }
        boolean baseSlash = base.endsWith("/");
        boolean pathSlash = path.startsWith("/");
        if (baseSlash && pathSlash) {
            return base + path.substring(1);
        }
        return baseSlash || pathSlash ? base + path : base + "/" + path;
    }
}
