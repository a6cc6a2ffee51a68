/*
 * Holds one course row as read-only data: every field has only a getter and nothing here assigns
 * them, so values come from outside, as from a JSON parser, and any absent field stays null or 0.
 * CourseIntroductionFragment takes getJieshao() of the first row and places it inside an HTML
 * body.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 课程的实体类 (course-get); menu is a category list
 */
public class RecommendedCourse implements Serializable {

    private int id;
    private int account_id;
    private String name;
    private String picture;
    private String jieshao;
    private String menu;
    private double price;
    private int canyu;
    private String nickname;
    private String avatar;
    private String touxian;

    public int getId() {
        return id;
    }

    public int getAccount_id() {
        return account_id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getJieshao() {
        return jieshao;
    }

    public String getMenu() {
        return menu;
    }

    public double getPrice() {
        return price;
    }

    public int getCanyu() {
        return canyu;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTouxian() {
        return touxian;
    }
}
