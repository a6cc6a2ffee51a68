/*
 * Mutable record of one message-board entry: ids, message text and picture, datetime and online
 * strings, a zhuangtai int, nickname, avatar and a dianzan int, each with a getter and setter. The
 * fields are independent, so values are exactly what was set; ints default to 0 and strings to
 * null.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 留言板的类
 */
public class Messge implements Serializable{

    private int id;
    /**
     * id and writ_message_id are separate ints, and the class does not tie one to the other.
     */
    private int writ_message_id;
    private int account_id;
    private String writ_message;
    private String writ_picture;
    private String datetime;
    /**
     * zhuangtai is a raw int code; no constants here give its values meaning.
     */
    private int zhuangtai;
    private String nickname;
    private String avatar;
    private int dianzan;
    /**
     * online is a String, not a boolean, so whatever text arrives is kept without interpretation.
     */
    private String online;

    public String getOnline() {
        return online;
    }

    public void setOnline(String online) {
        this.online = online;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getWrit_message_id() {
        return writ_message_id;
    }

    public void setWrit_message_id(int writ_message_id) {
        this.writ_message_id = writ_message_id;
    }

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public String getWrit_message() {
        return writ_message;
    }

    public void setWrit_message(String writ_message) {
        this.writ_message = writ_message;
    }

    public String getWrit_picture() {
        return writ_picture;
    }

    public void setWrit_picture(String writ_picture) {
        this.writ_picture = writ_picture;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public int getZhuangtai() {
        return zhuangtai;
    }

    public void setZhuangtai(int zhuangtai) {
        this.zhuangtai = zhuangtai;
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

    public int getDianzan() {
        return dianzan;
    }

    public void setDianzan(int dianzan) {
        this.dianzan = dianzan;
    }
}
