/*
 * Holds one bus ticket result as seven public String fields, with a toString that quotes each
 * value.
 */
package com.alsatia.cxtz.bean.common;

public class BusTicketBean {

    public String travel_date;
    public String schedule_code;
    public String start_station_name;
    /**
     * remain_seat_num and exe_price are Strings, so parse them before comparing; as text, "10"
     * sorts before "9".
     */
    public String remain_seat_num;
    public String dep_time;
    public String exe_price;
    public String arr_station_name;

    @Override
    public String toString() {
        return "BusTicketBean{" +
                "travel_date='" + travel_date + '\'' +
                ", schedule_code='" + schedule_code + '\'' +
                ", start_station_name='" + start_station_name + '\'' +
                ", remain_seat_num='" + remain_seat_num + '\'' +
                ", dep_time='" + dep_time + '\'' +
                ", exe_price='" + exe_price + '\'' +
                ", arr_station_name='" + arr_station_name + '\'' +
                '}';
    }
}
