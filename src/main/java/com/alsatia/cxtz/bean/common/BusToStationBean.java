/*
 * Holds a BusName with two forecast strings, ForeCastInfo1 and ForeCastInfo2, and prints all
 * three.
 */
package com.alsatia.cxtz.bean.common;

public class BusToStationBean {

    public String BusName;
    public String ForeCastInfo1;
    public String ForeCastInfo2;

    @Override
    public String toString() {
        return "BusToStationBean{" +
                "BusName='" + BusName + '\'' +
                ", ForeCastInfo1='" + ForeCastInfo1 + '\'' +
                ", ForeCastInfo2='" + ForeCastInfo2 + '\'' +
                '}';
    }
}
