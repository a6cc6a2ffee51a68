/*
 * Read-only account profile with getters and no setters, so callers can only read the values
 * placed in it on loading.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 账号信息的实体类 (account-info)
 */
public class AccountInfo implements Serializable {

    private String nickname;
    private String avatar;
    private String invite_code;
    private String gender;
    /**
     * Held as raw text; no date parsing or format check happens in this class.
     */
    private String birthday;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getInvite_code() {
        return invite_code;
    }

    public String getGender() {
        return gender;
    }

    public String getBirthday() {
        return birthday;
    }
}
