/*
 * Read-only lesson entry: id, name, the type code lx, media fields video and viewp, word text and
 * a status int.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 课时的实体类 (coursetwo-get, coursetwo-get-All); lx "0" = text, "2" = audio, else video
 */
public class CourseDetail implements Serializable {

    private int id;
    private String name;
    /**
     * Compared as a string; any value besides "0" and "2", null included, falls into the video
     * case.
     */
    private String lx;
    private String video;
    private String viewp;
    private String word;
    private int zhuangtai;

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

    public int getZhuangtai() {
        return zhuangtai;
    }
}
