/*
 * Read-only catalogue entry of a lesson: id, name, type code lx, media fields, word text and a
 * lock value xz.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 课程目录的实体类 (coursenew); xz 0 = unlocked
 */
public class Coursenew implements Serializable {

    private int id;
    private String name;
    private String lx;
    private String video;
    private String viewp;
    private String word;
    private int xz;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getLx() {
        return lx;
    }

    public String getVideo() {
        return video;
    }

    public String getViewp() {
        return viewp;
    }

    public String getWord() {
        return word;
    }

    /**
     * Only 0 means unlocked, so a check must test xz == 0 rather than match a particular locked
     * value.
     */
    public int getXz() {
        return xz;
    }
}
