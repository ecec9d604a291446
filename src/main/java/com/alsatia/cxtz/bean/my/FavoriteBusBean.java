/*
 * Holds one saved bus entry linking a user to a segment, route and station by id and name, as
 * Strings.
 */
package com.alsatia.cxtz.bean.my;

public class FavoriteBusBean {

    public String id;
    public String userid;
    public String segmentid;
    public String segmentname;
    public String routeid;
    public String routename;
    public String stationid;
    public String stationname;
    public String isline;
}
