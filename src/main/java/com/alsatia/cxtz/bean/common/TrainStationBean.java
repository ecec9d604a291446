/*
 * Pairs a station_name with its pin string and prints both.
 */
package com.alsatia.cxtz.bean.common;

public class TrainStationBean {

    public String station_name;
    public String pin;

    @Override
    public String toString() {
        return "TrainStationBean{" +
                "station_name='" + station_name + '\'' +
                ", pin='" + pin + '\'' +
                '}';
    }
}
