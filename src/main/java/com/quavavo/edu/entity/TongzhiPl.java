/*
 * Holds one comment notification as read-only data, filled from outside because only getters
 * exist. As in TongzhiDz, id and lx identify the target. The field set differs from TongzhiDz
 * (tzname, neirong, writ_picture instead of dzname and picture), so the two types are not
 * interchangeable, and data keyed for one leaves the other's differing fields null.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 评论通知的实体类 (tongzhi-pl); id is the commented target, lx its type label
 */
public class TongzhiPl implements Serializable {

    private int id;
    private String lx;
    private String tzname;
    private String neirong;
    private String message;
    private String nickname;
    private String avatar;
    private String writ_picture;
    private String datetime;

    public int getId() {
        return id;
    }

    public String getLx() {
        return lx;
    }

    public String getTzname() {
        return tzname;
    }

    public String getNeirong() {
        return neirong;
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

    public String getWrit_picture() {
        return writ_picture;
    }

    public String getDatetime() {
        return datetime;
    }
}
