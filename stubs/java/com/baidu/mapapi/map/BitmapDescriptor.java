// Stand-in for Baidu's BitmapDescriptor (com.baidu.mapapi.map): a marker icon (the plain map draws nothing).
package com.baidu.mapapi.map;

public final class BitmapDescriptor {
}
