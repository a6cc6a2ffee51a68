/*
 * Holds one full article as read-only data, filled from outside because only getters exist.
 * neirong holds HTML, so a screen has to render it, as CourseIntroductionFragment does with course
 * text in a WebView, rather than show it as plain text.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 文章详情的实体类 (writ-two); neirong is HTML
 */
public class Write implements Serializable {

    private String biaoti;
    private String neirong;
    private String writ_picture;
    private String nickname;
    private String avatar;
    private String datetime;

    public String getBiaoti() {
        return biaoti;
    }

    public String getNeirong() {
        return neirong;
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
}
