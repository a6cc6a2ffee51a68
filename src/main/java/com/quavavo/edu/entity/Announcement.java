package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 公告 / 轮播图的实体类 (gonggao-get); gonggao is lesson:<id>, master:<id> or a URL
 */
public class Announcement implements Serializable {

    private String gonggao;
    private String picture;

    public String getGonggao() {
        return gonggao;
    }

    public String getPicture() {
        return picture;
    }
}
