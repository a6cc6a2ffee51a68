/*
 * Read-only child record: id, name, picture, babyzt and age, exposed through getters only.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 宝宝的实体类 (baby-get); age is an ISO date-time string
 */
public class Baby implements Serializable {

    private int id;
    private String name;
    private String picture;
    private String babyzt;
    /**
     * Kept as text; turning it into a date or an age is left to the caller.
     */
    private String age;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public String getBabyzt() {
        return babyzt;
    }

    public String getAge() {
        return age;
    }
}
