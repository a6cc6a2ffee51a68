/*
 * Write-only body for editing a child: the same four fields as BabyAddBean plus the id of the
 * record to change.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 编辑宝宝的请求体 (baby-put)
 */
public class BabyPutBean implements Serializable {

    /**
     * Boxed Long; if never set it stays null and no record is named.
     */
    private Long id;
    private String name;
    private String picture;
    private String babyzt;
    private String age;

    public void setId(Long id) {
        this.id = id;
    }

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
