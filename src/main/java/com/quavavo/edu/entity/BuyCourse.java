/*
 * Read-only purchased-course entry: id, name, picture, menu, price, nickname, avatar and datetime,
 * all through getters.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 已购课程的实体类 (course-pay)
 */
public class BuyCourse implements Serializable {

    private int id;
    private String name;
    private String picture;
    private String menu;
    /**
     * A double, so binary rounding applies; format it before display, since 0.1 + 0.2 prints as
     * 0.30000000000000004.
     */
    private double price;
    private String nickname;
    private String avatar;
    /**
     * Raw text, not parsed here.
     */
    private String datetime;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getMenu() {
        return menu;
    }

    public double getPrice() {
        return price;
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
