/*
 * Pairs a RouteID with its RouteName as Strings and prints both.
 */
package com.alsatia.cxtz.bean.common;

public class BusLineBean {

    public String RouteID;
    public String RouteName;

    @Override
    public String toString() {
        return "BusLineBean{" +
                "RouteID='" + RouteID + '\'' +
                ", RouteName='" + RouteName + '\'' +
                '}';
    }
}
