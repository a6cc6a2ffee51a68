/*
 * One answer on an interaction thread, with author, time, like count and the viewer's like flag;
 * only the count and the flag have setters, so they are the only fields that can change after
 * loading.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 互动回答的实体类 (hudong-online); online is the viewer's like flag "1"/"0"
 */
public class Answer implements Serializable {

    private int id;
    private String meeting_message;
    private String nickname;
    private String avatar;
    private String datetime;
    /**
     * setDianzan replaces the count outright, so the caller computes the new total itself, e.g. 4
     * becomes 5 on a like.
     */
    private int dianzan;
    /**
     * A string, not a boolean: compare with equals("1"), since == on strings checks identity.
     */
    private String online;

    public int getId() {
        return id;
    }

    public String getMeeting_message() {
        return meeting_message;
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

    public void setDianzan(int dianzan) {
        this.dianzan = dianzan;
    }

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }
}
