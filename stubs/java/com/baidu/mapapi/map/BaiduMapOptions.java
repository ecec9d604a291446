// Stand-in for Baidu's BaiduMapOptions (com.baidu.mapapi.map): the initial status of a MapView built in code.
package com.baidu.mapapi.map;

public final class BaiduMapOptions {
    MapStatus mapStatus;

    public BaiduMapOptions mapStatus(MapStatus mapStatus) {
        this.mapStatus = mapStatus;
        return this;
    }
}
