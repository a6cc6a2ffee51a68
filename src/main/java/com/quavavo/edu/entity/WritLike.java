/*
 * Holds one related-article row as read-only data: an int id plus biaoti, writ_picture, nickname
 * and avatar strings, each assigned from outside because only getters exist.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 相关文章的实体类 (writ-like)
 */
public class WritLike implements Serializable {

    private int id;
    private String biaoti;
    private String writ_picture;
    private String nickname;
    private String avatar;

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
}
