/*
 * Read-only help entry: zhuti, fangan and picture strings, exposed through getters only, with no
 * setters.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 常见问题的实体类 (help-get)
 */
public class Help implements Serializable {

    private String zhuti;
    private String fangan;
    private String picture;

    public String getZhuti() {
        return zhuti;
    }

    public String getFangan() {
        return fangan;
    }

    public String getPicture() {
        return picture;
    }
}
