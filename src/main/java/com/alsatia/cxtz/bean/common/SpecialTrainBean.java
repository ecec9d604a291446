/*
 * Plain holder for a special train entry's name and url. Only the name is shown by its adapter.
 */
package com.alsatia.cxtz.bean.common;

public class SpecialTrainBean {

    public String name;
    public String url;

    @Override
    public String toString() {
        return "SpecialTrainBean{" +
                "name='" + name + '\'' +
                ", url='" + url + '\'' +
                '}';
    }
}
