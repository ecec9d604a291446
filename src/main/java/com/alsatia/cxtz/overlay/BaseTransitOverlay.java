/*
 * Draws a transit route on a Baidu map. After setRoute, addToMap places a start marker, one
 * bus-stop marker per step and a terminal marker. zoomToSpan then centres the view between start
 * and end and zooms by their distance. Subclasses can supply their own start and terminal icons by
 * overriding the two icon hooks. The class is also a marker click listener, but it does not
 * consume clicks.
 */
package com.alsatia.cxtz.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.route.TransitRouteLine;
import com.alsatia.cxtz.R;

import java.util.List;

/**
 * 公交换乘路线图层：起点、每一步和终点标注
 */
public class BaseTransitOverlay implements BaiduMap.OnMarkerClickListener {

    protected final BaiduMap baiduMap;
    /**
     * Stays null until setRoute is called. Both addToMap and zoomToSpan do nothing while it is
     * null.
     */
    private TransitRouteLine route;

    public BaseTransitOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setRoute(TransitRouteLine route) {
        this.route = route;
    }

    /**
     * 起点图标，null 时用默认图标
     */
    public BitmapDescriptor getStartMarkerIcon() {
        // Subclasses override this hook to change the start icon. Null falls back to
        // icon_taxi_start.
        return null;
    }

    /**
     * 终点图标，null 时用默认图标
     */
    public BitmapDescriptor getTerminalMarkerIcon() {
        // Subclasses override this hook to change the terminal icon. Null falls back to
        // icon_endnode.
        return null;
    }

    public void addToMap() {
        if (route == null) {
            return;
        }
        addMarker(route.getStarting(), getStartMarkerIcon(), R.drawable.icon_taxi_start);
        // One descriptor is built once and reused for every step marker rather than being created
        // for each step.
        BitmapDescriptor stepIcon = BitmapDescriptorFactory.fromResource(R.drawable.icon_station_bus);
        for (TransitRouteLine.TransitStep step : route.getAllStep()) {
            List<LatLng> wayPoints = step.getWayPoints();
            // A step is marked at its first waypoint, labelled with its instructions. Steps with
            // no waypoints get no marker.
            if (wayPoints != null && !wayPoints.isEmpty()) {
                addMarker(step.getInstructions(), wayPoints.get(0), stepIcon);
            }
        }
        addMarker(route.getTerminal(), getTerminalMarkerIcon(), R.drawable.icon_endnode);
    }

    private void addMarker(RouteNode node, BitmapDescriptor icon, int defaultIcon) {
        // A node with no location is skipped, so a route may show no start or end marker.
        if (node != null && node.getLocation() != null) {
            addMarker(node.getTitle(), node.getLocation(),
                    icon != null ? icon : BitmapDescriptorFactory.fromResource(defaultIcon));
        }
    }

    private void addMarker(String title, LatLng position, BitmapDescriptor icon) {
        baiduMap.addOverlay(new MarkerOptions().title(title).icon(icon).position(position));
    }

    /**
     * 以起点和终点的中点为中心，按两点的跨度缩放
     */
    public void zoomToSpan() {
        if (route == null || route.getStarting() == null || route.getTerminal() == null) {
            return;
        }
        LatLng start = route.getStarting().getLocation();
        LatLng end = route.getTerminal().getLocation();
        if (start == null || end == null) {
            return;
        }
        // The centre is the plain average of both coordinates.
        LatLng center = new LatLng((start.latitude + end.latitude) / 2, (start.longitude + end.longitude) / 2);
        // The span is the larger of the latitude and longitude differences, in degrees.
        double span = Math.max(Math.abs(start.latitude - end.latitude), Math.abs(start.longitude - end.longitude));
        // Zoom is floor(log2(360 / span)) - 1, clamped to 3..19. For a span of 0.5: 360/0.5 = 720,
        // log2 is about 9.49, floor gives 9, minus 1 gives 8. When start and end coincide, the
        // span is 0 and the zoom is fixed at 16.
        float zoom = span <= 0 ? 16 : (float) Math.max(3, Math.min(19, Math.floor(Math.log(360 / span) / Math.log(2)) - 1));
        MapStatus mapStatus = new MapStatus.Builder().target(center).zoom(zoom).build();
        baiduMap.setMapStatus(MapStatusUpdateFactory.newMapStatus(mapStatus));
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Returning false leaves the click unconsumed.
        return false;
    }
}
