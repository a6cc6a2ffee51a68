/*
 * Holds one like notification as read-only data. Every field is assigned from outside because only
 * getters exist. Going by the header, id and lx together identify the liked target, so a screen
 * that opens that target needs both. The other strings, datetime included, are kept exactly as
 * received.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 点赞通知的实体类 (tongzhi-dz); id is the liked target, lx its type label
 */
public class TongzhiDz implements Serializable {

    private int id;
    private String lx;
    private String dzname;
    private String message;
    private String nickname;
    private String avatar;
    private String picture;
    private String datetime;

    public int getId() {
        return id;
    }

    public String getLx() {
        return lx;
    }

    public String getDzname() {
        return dzname;
    }

    public String getMessage() {
        return message;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPicture() {
        return picture;
    }

    public String getDatetime() {
        return datetime;
    }
}
