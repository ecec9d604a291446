/*
 * Holds one lost-and-found entry with String text fields and two long timestamps, and prints all
 * of them.
 */
package com.alsatia.cxtz.bean.news;

public class LostFoundBean {

    public String id;
    public String title;
    public String place;
    /**
     * time and createtime are primitive longs, so they read 0 when unset and print unquoted.
     */
    public long time;
    public String phone;
    public long createtime;

    @Override
    public String toString() {
        return "LostFoundBean{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", place='" + place + '\'' +
                ", time=" + time +
                ", phone='" + phone + '\'' +
                ", createtime=" + createtime +
                '}';
    }
}
