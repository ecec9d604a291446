// Stand-in for Baidu's MarkerOptions (com.baidu.mapapi.map): what a marker shows; BaiduMap.addOverlay makes the Marker.
package com.baidu.mapapi.map;

import android.os.Bundle;

import com.baidu.mapapi.model.LatLng;

public final class MarkerOptions {
    String title;
    LatLng position;
    Bundle extraInfo;

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    /**
     * The icon is ignored here; the real SDK rejects a marker without one.
     */
    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    /** May be null. */
    public MarkerOptions extraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
        return this;
    }
}
