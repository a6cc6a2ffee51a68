/*
 * Read-only feedback row: neirong text, pictures, datetime and returnxx, all through getters.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 意见反馈的实体类 (idea-get); picture is ";"-joined, returnxx is the reply
 */
public class IdeaGet implements Serializable {

    private String neirong;
    /**
     * One string; splitting on ";" yields the pictures, e.g. "a.png;b.png" gives two.
     */
    private String picture;
    private String datetime;
    private String returnxx;

    public String getNeirong() {
        return neirong;
    }

    public String getPicture() {
        return picture;
    }

    public String getDatetime() {
        return datetime;
    }

    public String getReturnxx() {
        return returnxx;
    }
}
