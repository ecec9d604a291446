// Stand-in for Baidu's BaiduMap (com.baidu.mapapi.map): keeps the markers, status, info window and click listener it is given.
package com.baidu.mapapi.map;

import java.util.ArrayList;
import java.util.List;

/** Safe to call from any thread (the bicycle map draws from a worker thread). Test getters are marked. */
public class BaiduMap {
    private final List<Marker> markers = new ArrayList<>();
    private MapStatus mapStatus;
    private OnMarkerClickListener markerClickListener;
    private InfoWindow infoWindow;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    BaiduMap(MapStatus initialStatus) {
        mapStatus = initialStatus != null ? initialStatus : new MapStatus.Builder().build();
    }

    /** Removes every marker and the info window. */
    public synchronized void clear() {
        markers.clear();
        infoWindow = null;
    }

    public synchronized Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(options);
        markers.add(marker);
        return marker;
    }

    public synchronized void setMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }

    /**
     * Takes effect at once here; the real map moves there over an animation.
     */
    public synchronized void animateMapStatus(MapStatusUpdate update) {
        mapStatus = update.status;
    }

    public void setMyLocationEnabled(boolean enabled) {
    }

    public void setMyLocationData(MyLocationData data) {
    }

    public synchronized void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public synchronized void showInfoWindow(InfoWindow window) {
        infoWindow = window;
    }

    /** Test getter: the markers on the map, in the order they were added (a copy). */
    public synchronized List<Marker> getMarkers() {
        return new ArrayList<>(markers);
    }

    /** Test getter. */
    public synchronized MapStatus getMapStatus() {
        return mapStatus;
    }

    /** Test getter: the window shown by showInfoWindow, null when none (or after clear()). */
    public synchronized InfoWindow getInfoWindow() {
        return infoWindow;
    }

    /** Test entry point: a tap on the marker; returns what the listener returns (false without one). */
    public boolean performMarkerClick(Marker marker) {
        OnMarkerClickListener listener;
        synchronized (this) {
            listener = markerClickListener;
        }
        return listener != null && listener.onMarkerClick(marker);
    }
}
