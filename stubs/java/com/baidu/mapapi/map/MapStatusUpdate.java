// Stand-in for Baidu's MapStatusUpdate (com.baidu.mapapi.map): a change of map status.
package com.baidu.mapapi.map;

public final class MapStatusUpdate {
    final MapStatus status;

    MapStatusUpdate(MapStatus status) {
        this.status = status;
    }
}
