/*
 * Plain holder for a banner's id, name and icon string, with a toString that prints all three.
 */
package com.alsatia.cxtz.bean.common;

public class BannerBean {

    public String id;
    public String name;
    public String icon;

    @Override
    public String toString() {
        return "BannerBean{" +
                "id='" + id + '\'' +
                ", name='" + name + '\'' +
                ", icon='" + icon + '\'' +
                '}';
    }
}
