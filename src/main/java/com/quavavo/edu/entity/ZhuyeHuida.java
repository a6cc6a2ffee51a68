/*
 * Holds one answer shown on a home page, as read-only data with getters only. Per the header, id
 * names the interaction that was answered, not the answer itself. exchangebt, meeting_message,
 * message_picture and datetime are plain strings kept as received.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 主页的回答 (zhuye-huida); id is the interaction id
 */
public class ZhuyeHuida implements Serializable {

    private int id;
    private String exchangebt;
    private String meeting_message;
    private String message_picture;
    private String nickname;
    private String avatar;
    private String datetime;

    public int getId() {
        return id;
    }

    public String getExchangebt() {
        return exchangebt;
    }

    public String getMeeting_message() {
        return meeting_message;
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
}
