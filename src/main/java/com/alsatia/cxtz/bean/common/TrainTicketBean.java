/*
 * Holds one train ticket result as ten public String fields, with a toString that quotes each
 * value.
 */
package com.alsatia.cxtz.bean.common;

public class TrainTicketBean {

    public String railway_num;
    public String startstation;
    public String endstation;
    public String starttime;
    public String endtime;
    public String arrtime;
    public String seatname;
    /**
     * price and seatcount are Strings, so numeric comparison needs parsing; as text, "100" sorts
     * before "99".
     */
    public String price;
    public String seatcount;
    public String ridetime;

    @Override
    public String toString() {
        return "TrainTicketBean{" +
                "railway_num='" + railway_num + '\'' +
                ", startstation='" + startstation + '\'' +
                ", endstation='" + endstation + '\'' +
                ", starttime='" + starttime + '\'' +
                ", endtime='" + endtime + '\'' +
                ", arrtime='" + arrtime + '\'' +
                ", seatname='" + seatname + '\'' +
                ", price='" + price + '\'' +
                ", seatcount='" + seatcount + '\'' +
                ", ridetime='" + ridetime + '\'' +
                '}';
    }
}
