/*
 * Read-only follower entry holding only a nickname and an avatar, both through getters.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 粉丝的实体类 (toguanzhu-get)
 */
public class Fans implements Serializable {

    private String nickname;
    private String avatar;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }
}
