/*
 * Read-only notice record with an id, title, time string, description, publisher and icon. Nothing
 * in this class sets the fields; it only has getters and a toString.
 */
package com.alsatia.cxtz.bean.common;

public class TravelNoticeBean {
    /**
     id: ID
     title: 标题
     time: 发布时间（毫秒）
     desc: 内容
     publisher: 发布者
     icon: 图标
     */

    private long id;
    private String title;
    private String time;
    private String desc;
    private String publisher;
    private String icon;

    /**
     * There are getters only and no setters or constructor arguments, so the fields are filled
     * from outside these methods.
     */
    public long getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTime() {
        return time;
    }

    public String getDesc() {
        return desc;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getIcon() {
        return icon;
    }

    @Override
    public String toString() {
        // The printout leaves out desc and icon.
        return "TravelNoticeBean{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", time='" + time + '\'' +
                ", publisher='" + publisher + '\'' +
                '}';
    }
}
