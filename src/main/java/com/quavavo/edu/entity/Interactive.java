/*
 * Mutable record of one interactive item: ids, nickname and avatar, several String fields, and int
 * counters with matching int status fields, each behind a getter and setter. The fields are
 * independent. No method here changes a counter when a status field changes, so keeping them
 * consistent is up to the caller.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

public class Interactive implements Serializable{

    private int id;
    private int account_id;
    private int exchange_look;
    private String exchangebt;
    private String message_picture;
    private String nickname;
    private String avatar;
    /**
     * datetime and newdate are plain Strings with no format enforced, so any parsing or comparison
     * must be done by the caller.
     */
    private String datetime;
    /**
     * message is an int, so it holds a number; no text under that name is stored in this class.
     */
    private int message;
    /**
     * dianzan and sc are kept apart from their status fields dianzan_zhaungtai and sc_zhuangtai.
     * The two status fields are spelled differently, and the accessors keep each spelling, so
     * key-based mapping must match each one exactly.
     */
    private int dianzan;
    private int dianzan_zhaungtai;
    private int sc_zhuangtai;
    private int sc;
    private String newdate;
    private String role_name;

    public int getSc() {
        return sc;
    }

    public void setSc(int sc) {
        this.sc = sc;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public int getExchange_look() {
        return exchange_look;
    }

    public void setExchange_look(int exchange_look) {
        this.exchange_look = exchange_look;
    }

    public String getExchangebt() {
        return exchangebt;
    }

    public void setExchangebt(String exchangebt) {
        this.exchangebt = exchangebt;
    }

    public String getMessage_picture() {
        return message_picture;
    }

    public void setMessage_picture(String message_picture) {
        this.message_picture = message_picture;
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

    public int getDianzan_zhaungtai() {
        return dianzan_zhaungtai;
    }

    public void setDianzan_zhaungtai(int dianzan_zhaungtai) {
        this.dianzan_zhaungtai = dianzan_zhaungtai;
    }

    public int getSc_zhuangtai() {
        return sc_zhuangtai;
    }

    public void setSc_zhuangtai(int sc_zhuangtai) {
        this.sc_zhuangtai = sc_zhuangtai;
    }

    public String getNewdate() {
        return newdate;
    }

    public void setNewdate(String newdate) {
        this.newdate = newdate;
    }

    public String getRole_name() {
        return role_name;
    }

    public void setRole_name(String role_name) {
        this.role_name = role_name;
    }
}
