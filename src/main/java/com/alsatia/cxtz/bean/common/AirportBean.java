/*
 * Pairs an airport value with its airportname as Strings and prints both.
 */
package com.alsatia.cxtz.bean.common;

public class AirportBean {

    public String airport;
    public String airportname;

    @Override
    public String toString() {
        return "AirportBean{" +
                "airport='" + airport + '\'' +
                ", airportname='" + airportname + '\'' +
                '}';
    }
}
