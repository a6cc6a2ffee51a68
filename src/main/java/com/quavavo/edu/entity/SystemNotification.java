/*
 * Holds one system notice as read-only data: the gonggao text, a picture string and a datetime
 * string, all assigned from outside because only getters exist.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 系统通知的实体类 (tongzhi-get)
 */
public class SystemNotification implements Serializable {

    private String gonggao;
    private String picture;
    private String datetime;

    public String getGonggao() {
        return gonggao;
    }

    public String getPicture() {
        return picture;
    }

    public String getDatetime() {
        return datetime;
    }
}
