// Stand-in for Baidu's MapStatusUpdateFactory (com.baidu.mapapi.map): builds map status changes.
package com.baidu.mapapi.map;

public final class MapStatusUpdateFactory {
    public static MapStatusUpdate newMapStatus(MapStatus status) {
        return new MapStatusUpdate(status);
    }
}
