// Stand-in for Baidu Navi's BNRoutePlanNode (com.baidu.navisdk.adapter): a route point, Serializable.
package com.baidu.navisdk.adapter;

import java.io.Serializable;

public class BNRoutePlanNode implements Serializable {
    private static final long serialVersionUID = 1L;

    private final double longitude;
    private final double latitude;
    private final CoordinateType coordinateType;

    public enum CoordinateType {
        BD09LL
    }

    /**
     * This stub drops the name and description, which Baidu Navi's node keeps.
     */
    public BNRoutePlanNode(double longitude, double latitude, String name, String description, CoordinateType coordinateType) {
        this.longitude = longitude;
        this.latitude = latitude;
        this.coordinateType = coordinateType;
    }

    public double getLongitude() {
        return longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public CoordinateType getCoordinateType() {
        return coordinateType;
    }
}
