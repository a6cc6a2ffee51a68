/*
 * One course comment with text, date, author, like count and the viewer's like flag; the count and
 * the flag are the only fields with setters.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 课程评论的实体类 (course-online); online is the viewer's like flag "1"/"0"
 */
public class Comment implements Serializable {

    private int id;
    private String message;
    private String local_date;
    private String nickname;
    private String avatar;
    /**
     * Overwritten whole by setDianzan; the caller computes the new value, e.g. 3 becomes 4 on a
     * like.
     */
    private int dianzan;
    /**
     * Text flag; compare with equals, since a null value matches neither "1" nor "0".
     */
    private String online;

    public int getId() {
        return id;
    }

    public String getMessage() {
        return message;
    }

    public String getLocal_date() {
        return local_date;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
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
