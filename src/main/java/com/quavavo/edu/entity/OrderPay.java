/*
 * Read-only paid-consultation order: nickname, avatar, start time, amount paid and duration.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 付费咨询订单的实体类 (order-pay); zxdate is in minutes
 */
public class OrderPay implements Serializable {

    private String nickname;
    private String avatar;
    private String date_start;
    private double pay;
    /**
     * A double count of minutes; e.g. 90.0 is an hour and a half, so convert before showing hours.
     */
    private double zxdate;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDate_start() {
        return date_start;
    }

    public double getPay() {
        return pay;
    }

    public double getZxdate() {
        return zxdate;
    }
}
