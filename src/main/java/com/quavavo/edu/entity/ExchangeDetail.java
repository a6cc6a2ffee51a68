/*
 * Read-only detail of one interaction post: exchangebt, question text, message_picture, nickname,
 * avatar, datetime and a like count.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 互动详情的实体类 (exchange-two); message is the question text
 */
public class ExchangeDetail implements Serializable {

    private String exchangebt;
    private String message;
    private String message_picture;
    private String nickname;
    private String avatar;
    private String datetime;
    /**
     * Unlike Answer.dianzan this count has no setter, so it cannot be changed in place after
     * loading.
     */
    private int dianzan;

    public String getExchangebt() {
        return exchangebt;
    }

    public String getMessage() {
        return message;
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

    public int getDianzan() {
        return dianzan;
    }
}
