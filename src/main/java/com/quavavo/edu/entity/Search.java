/*
 * Holds an int account_id, the text in sousuo, an int leixing, nickname and avatar strings, int
 * dianzan and message values and a datetime string, all through plain accessors that check
 * nothing.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

public class Search implements Serializable {

    /**
     * Declared int, unlike the Long account ids in PushPost, so it defaults to 0 and can never be
     * null.
     */
    private int account_id;
    private String sousuo;
    private int leixing;
    private String nickname;
    private String avatar;
    private int dianzan;
    private int message;
    /**
     * Kept as text; nothing here parses or checks its format, so any string, or null, is accepted.
     */
    private String datetime;

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public String getSousuo() {
        return sousuo;
    }

    public void setSousuo(String sousuo) {
        this.sousuo = sousuo;
    }


    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public int getMessage() {
        return message;
    }

    public void setMessage(int message) {
        this.message = message;
    }

    public int getDianzan() {
        return dianzan;
    }

    public void setDianzan(int dianzan) {
        this.dianzan = dianzan;
    }

    public int getLeixing() {
        return leixing;
    }

    public void setLeixing(int leixing) {
        this.leixing = leixing;
    }
}
