/*
 * Holds one system message with an id, an icon, a desc text and a long createtime.
 */
package com.alsatia.cxtz.bean.news;

public class SystemMsgBean {
    /**
     desc: 描述
     icon: 图标
     id: ID
     createtime:创建时间
     */

    public String id;
    public String icon;
    public String desc;
    /**
     * Being a primitive long, createtime reads 0 when unset rather than null.
     */
    public long createtime;

    @Override
    public String toString() {
        return "SystemMsgBean{" +
                "id='" + id + '\'' +
                ", icon='" + icon + '\'' +
                ", desc='" + desc + '\'' +
                ", createtime='" + createtime + '\'' +
                '}';
    }
}
