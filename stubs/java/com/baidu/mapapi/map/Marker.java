// Stand-in for Baidu's Marker (com.baidu.mapapi.map): a marker placed on a BaiduMap.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

/**
 * Fixed once built here; a real Marker can be moved or removed later.
 */
public final class Marker {
    private final String title;
    private final LatLng position;
    private final Bundle extraInfo;

    Marker(MarkerOptions options) {
        title = options.title;
        position = options.position;
        extraInfo = options.extraInfo;
    }

    public String getTitle() {
        return title;
    }

    public LatLng getPosition() {
        return position;
    }

    public Bundle getExtraInfo() {
        return extraInfo;
    }
}
