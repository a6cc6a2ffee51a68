/*
 * Write-only body for adding a child: setters fill name, picture, babyzt and age, and it carries
 * no id.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 添加宝宝的请求体 (baby-post)
 */
public class BabyAddBean implements Serializable {

    private String name;
    private String picture;
    private String babyzt;
    /**
     * Plain text; whatever format the caller sets is held unchanged.
     */
    private String age;

    public void setName(String name) {
        this.name = name;
    }

    public void setPicture(String picture) {
        this.picture = picture;
    }

    public void setBabyzt(String babyzt) {
        this.babyzt = babyzt;
    }

    public void setAge(String age) {
        this.age = age;
    }
}
