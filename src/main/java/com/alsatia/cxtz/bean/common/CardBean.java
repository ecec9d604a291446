/*
 * Plain holder for a card outlet's name and address, bound by the card list adapter.
 */
package com.alsatia.cxtz.bean.common;

public class CardBean {

    public String name;
    public String address;

    @Override
    public String toString() {
        return "CardBean{" +
                "name='" + name + '\'' +
                ", address='" + address + '\'' +
                '}';
    }
}
