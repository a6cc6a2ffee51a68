/*
 * Holds one bookmarked-article row as read-only data. Besides display strings like those in
 * WritLike, it carries three int counters: dianzan, message and writ_look. A counter missing from
 * the data stays 0. datetime is kept as an unparsed string.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 收藏的文章 (writ_sc_two); message is the comment count
 */
public class WritScTwo implements Serializable {

    private int id;
    private String biaoti;
    private String writ_picture;
    private String nickname;
    private String avatar;
    private String datetime;
    private int dianzan;
    private int message;
    private int writ_look;

    public int getId() {
        return id;
    }

    public String getBiaoti() {
        return biaoti;
    }

    public String getWrit_picture() {
        return writ_picture;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDatetime() {
        return datetime;
    }

    public int getDianzan() {
        return dianzan;
    }

    public int getMessage() {
        return message;
    }

    public int getWrit_look() {
        return writ_look;
    }
}
