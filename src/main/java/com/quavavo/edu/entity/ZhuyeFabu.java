/*
 * Holds one interaction posted on a home page, as read-only data. Three int counters come with it:
 * message (the answer count, per the header), dianzan and sc. A counter absent from the data stays
 * 0. exchangebt, message_picture and datetime are kept as received strings.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 主页发布的互动 (zhuye-fabu); message is the answer count
 */
public class ZhuyeFabu implements Serializable {

    private int id;
    private String exchangebt;
    private String message_picture;
    private String nickname;
    private String avatar;
    private String datetime;
    private int message;
    private int dianzan;
    private int sc;

    public int getId() {
        return id;
    }

    public String getExchangebt() {
        return exchangebt;
    }

    public String getMessage_picture() {
        return message_picture;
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

    public int getMessage() {
        return message;
    }

    public int getDianzan() {
        return dianzan;
    }

    public int getSc() {
        return sc;
    }
}
