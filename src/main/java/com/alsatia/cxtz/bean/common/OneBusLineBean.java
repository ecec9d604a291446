/*
 * Describes one bus route as a tree of three levels: the route's own String fields, a SegmentList
 * of SegmentInfo, and within each segment a StationList of StationInfo. toString nests by calling
 * the lists' toString, so printing a route prints every segment and station. SegmentInfo and
 * StationInfo are inner classes, not static ones, so creating one by hand needs an enclosing
 * OneBusLineBean instance.
 */
package com.alsatia.cxtz.bean.common;

import java.util.List;

public class OneBusLineBean {

    public String IsNewData;
    public String RouteID;
    public String RouteName;
    public String RouteType;
    /**
     * A null SegmentList prints as null. An empty list prints as [].
     */
    public List<SegmentInfo> SegmentList;

    @Override
    public String toString() {
        return "OneBusLineBean{" +
                "IsNewData='" + IsNewData + '\'' +
                ", RouteID='" + RouteID + '\'' +
                ", RouteName='" + RouteName + '\'' +
                ", RouteType='" + RouteType + '\'' +
                ", SegmentList=" + SegmentList +
                '}';
    }

    /**
     * Holds one segment's times, price, time spans and its ordered stations. FirtLastShiftInfo is
     * named exactly as the data field it maps to.
     */
    public class SegmentInfo {

        public String SegmentID;
        public String SegmentName;
        public String FirstTime;
        public String LastTime;
        public String RoutePrice;
        public String NormalTimeSpan;
        public String PeakTimeSpan;
        /**
         * Station order is whatever order the list was filled in. StationNO is a separate String
         * and is not checked against the list position.
         */
        public List<StationInfo> StationList;
        public String FirtLastShiftInfo;

        @Override
        public String toString() {
            return "SegmentInfo{" +
                    "SegmentID='" + SegmentID + '\'' +
                    ", SegmentName='" + SegmentName + '\'' +
                    ", FirstTime='" + FirstTime + '\'' +
                    ", LastTime='" + LastTime + '\'' +
                    ", RoutePrice='" + RoutePrice + '\'' +
                    ", NormalTimeSpan='" + NormalTimeSpan + '\'' +
                    ", PeakTimeSpan='" + PeakTimeSpan + '\'' +
                    ", StationList=" + StationList +
                    ", FirtLastShiftInfo='" + FirtLastShiftInfo + '\'' +
                    '}';
        }
    }

    /**
     * Holds one stop's id, name, number, memo and isfavo, all as Strings.
     */
    public class StationInfo {

        public String StationID;
        public String StationName;
        public String StationNO;
        public String Stationmemo;
        public String isfavo;

        @Override
        public String toString() {
            return "StationInfo{" +
                    "StationID='" + StationID + '\'' +
                    ", StationName='" + StationName + '\'' +
                    ", StationNO='" + StationNO + '\'' +
                    ", Stationmemo='" + Stationmemo + '\'' +
                    ", isfavo='" + isfavo + '\'' +
                    '}';
        }
    }
}
