/*
 * Holds one bus departure station record as a numeric id plus six String fields.
 */
package com.alsatia.cxtz.bean.common;

public class BusStartStationBean {

    /**
     * id is a primitive long, so an unset value reads as 0, not null, and toString prints it
     * unquoted.
     */
    public long id;
    public String dc;
    public String dep_station_name;
    public String sc;
    public String cc;
    public String dcccsc;
    public String createtime;

    @Override
    public String toString() {
        return "BusStartStationBean{" +
                "id=" + id +
                ", dc='" + dc + '\'' +
                ", dep_station_name='" + dep_station_name + '\'' +
                ", sc='" + sc + '\'' +
                ", cc='" + cc + '\'' +
                ", dcccsc='" + dcccsc + '\'' +
                ", createtime='" + createtime + '\'' +
                '}';
    }
}
