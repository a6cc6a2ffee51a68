/*
 * Read-only suggested course: id, name, picture, nickname and price, exposed through getters only.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 猜你喜欢的课程 (course-like)
 */
public class CourseLike implements Serializable {

    private int id;
    private String name;
    private String picture;
    private String nickname;
    /**
     * A double; a price like 9.9 may not be exact in binary, so format it before showing.
     */
    private double price;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getNickname() {
        return nickname;
    }

    public double getPrice() {
        return price;
    }
}
