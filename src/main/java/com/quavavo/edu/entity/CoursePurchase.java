/*
 * Read-only purchase record: course name, price, a nickname and avatar, and an end date, through
 * getters.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 课程购买记录的实体类 (sales_course)
 */
public class CoursePurchase implements Serializable {

    private String name;
    private double price;
    private String nickname;
    private String avatar;
    /**
     * End date kept as raw text; nothing here parses it.
     */
    private String date_end;

    public String getName() {
        return name;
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

    public String getDate_end() {
        return date_end;
    }
}
