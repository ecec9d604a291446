/*
 * Reports live status for one route: RouteID, RunBusNum as a String, and a list of StatusInfo
 * entries, one per station.
 */
package com.alsatia.cxtz.bean.common;

import java.util.List;

public class StationStatusBean {

    public String RouteID;
    public String RunBusNum;
    public List<StatusInfo> RStaRealTInfoList;

    @Override
    public String toString() {
        return "StationStatusBean{" +
                "RouteID='" + RouteID + '\'' +
                ", RunBusNum='" + RunBusNum + '\'' +
                ", RStaRealTInfoList=" + RStaRealTInfoList +
                '}';
    }

    /**
     * An inner class, not a static one, so creating it outside the bean needs an enclosing
     * StationStatusBean instance. Its counts are Strings and must be parsed before any arithmetic.
     */
    public class StatusInfo {

        public String StationID;
        public String RStanum;
        public String ExpArriveBusStaNum;
        public String StopBusStaNum;
        public String BusType;

        @Override
        public String toString() {
            return "StatusInfo{" +
                    "StationID='" + StationID + '\'' +
                    ", RStanum='" + RStanum + '\'' +
                    ", ExpArriveBusStaNum='" + ExpArriveBusStaNum + '\'' +
                    ", StopBusStaNum='" + StopBusStaNum + '\'' +
                    ", BusType='" + BusType + '\'' +
                    '}';
        }
    }
}
