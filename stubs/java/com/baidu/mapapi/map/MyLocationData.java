// Stand-in for Baidu's MyLocationData (com.baidu.mapapi.map): the "my location" dot of a map (the plain map draws none).
package com.baidu.mapapi.map;

public final class MyLocationData {
    public static final class Builder {
        public Builder latitude(double latitude) {
            return this;
        }

        public Builder longitude(double longitude) {
            return this;
        }

        public Builder accuracy(float accuracy) {
            return this;
        }

        public Builder direction(float direction) {
            return this;
        }

        public MyLocationData build() {
            return new MyLocationData();
        }
    }
}
