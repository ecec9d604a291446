// Stand-in for Baidu's BitmapDescriptorFactory (com.baidu.mapapi.map): icons from drawable resources.
package com.baidu.mapapi.map;

public final class BitmapDescriptorFactory {
    public static BitmapDescriptor fromResource(int resId) {
        return new BitmapDescriptor();
    }
}
