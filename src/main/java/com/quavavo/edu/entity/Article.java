/*
 * One article in a list, with title, cover, author, like data and comment count; only the two like
 * fields have setters, so they alone can change after loading.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 文章的实体类 (wenzhang_online, writ-get); message is the comment count
 */
public class Article implements Serializable {

    private int id;
    private String biaoti;
    private String writ_picture;
    private String nickname;
    private String avatar;
    /**
     * setDianzan overwrites the total, so a toggle from 7 must store 8 or 6 itself.
     */
    private int dianzan;
    /**
     * Int like state kept beside the count; updating one without the other leaves them out of
     * step.
     */
    private int dianzan_zhaungtai;
    private int message;

    public int getId() {
        return id;
    }

    public String getBiaoti() {
        return biaoti;
    }

    public String getWrit_picture() {
        return writ_picture;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public int getDianzan() {
        return dianzan;
    }

    public void setDianzan(int dianzan) {
        this.dianzan = dianzan;
    }

    public int getDianzan_zhaungtai() {
        return dianzan_zhaungtai;
    }

    public void setDianzan_zhaungtai(int dianzan_zhaungtai) {
        this.dianzan_zhaungtai = dianzan_zhaungtai;
    }

    public int getMessage() {
        return message;
    }
}
