/*
 * Holds one air ticket result as eleven public String fields, with no logic beyond a toString that
 * quotes each value.
 */
package com.alsatia.cxtz.bean.common;

public class AirTicketBean {

    public String fTime;
    public String aTime;
    public String fNo;
    public String oaName;
    public String aaName;
    public String companyName;
    public String room;
    /**
     * sysPrice and sysPriceC are Strings, so sorting or summing them needs parsing first; in plain
     * string order "100" comes before "99".
     */
    public String sysPrice;
    public String sysPriceC;
    public String last;
    public String flighttime;

    @Override
    public String toString() {
        return "AirTicketBean{" +
                "fTime='" + fTime + '\'' +
                ", aTime='" + aTime + '\'' +
                ", fNo='" + fNo + '\'' +
                ", oaName='" + oaName + '\'' +
                ", aaName='" + aaName + '\'' +
                ", companyName='" + companyName + '\'' +
                ", room='" + room + '\'' +
                ", sysPrice='" + sysPrice + '\'' +
                ", sysPriceC='" + sysPriceC + '\'' +
                ", last='" + last + '\'' +
                ", flighttime='" + flighttime + '\'' +
                '}';
    }
}
