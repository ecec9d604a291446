/*
 * Transit route overlay for the route map screen. It returns null for both the start and terminal
 * marker icons instead of supplying its own bitmaps.
 */
package com.alsatia.cxtz.ui.activity.common;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.alsatia.cxtz.overlay.BaseTransitOverlay;

class TransitRouteOverlay extends BaseTransitOverlay {

    final TransitRouteMapActivity activity;

    public TransitRouteOverlay(TransitRouteMapActivity activity, BaiduMap baiduMap) {
        super(baiduMap);
        this.activity = activity;
    }

    @Override
    public BitmapDescriptor getStartMarkerIcon() {
        return null;
    }

    @Override
    public BitmapDescriptor getTerminalMarkerIcon() {
        return null;
    }
}
