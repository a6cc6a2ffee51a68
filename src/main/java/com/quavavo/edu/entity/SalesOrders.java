/*
 * Holds one consultation order row as read-only data: a nickname and avatar string, start and end
 * dates kept as unparsed strings, and the amount paid as a double that stays 0.0 unless assigned.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 咨询订单的实体类 (sales_orders)
 */
public class SalesOrders implements Serializable {

    private String nickname;
    private String avatar;
    private String date_start;
    private String date_end;
    private double pay;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDate_start() {
        return date_start;
    }

    public String getDate_end() {
        return date_end;
    }

    public double getPay() {
        return pay;
    }
}
