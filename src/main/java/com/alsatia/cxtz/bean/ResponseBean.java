/*
 * Holds one server reply generically: status and describe strings, a single obj of type T or a
 * list objlist of the same type, and objcount kept as a String.
 */
package com.alsatia.cxtz.bean;

import java.util.List;

/**
 * 服务器返回数据的通用结构
 */
public class ResponseBean<T> {

    public String status;
    public String describe;
    public T obj;
    public List<T> objlist;
    public String objcount;

    @Override
    public String toString() {
        return "ResponseBean{" +
                "status='" + status + '\'' +
                ", describe='" + describe + '\'' +
                ", obj=" + obj +
                ", objlist=" + objlist +
                ", objcount='" + objcount + '\'' +
                '}';
    }
}
