/*
 * Holds one playlist entry, built in app code through the constructor rather than parsed. name and
 * zhaungtai can be read, but video has no getter here.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 课时播放列表的一项 (built locally); zhaungtai "0" = playable, select marks the current lesson
 */
public class VideoBean implements Serializable {

    private String name;
    private String video;
    private String zhaungtai;
    private boolean select;

    public VideoBean(String name, String video, String zhaungtai, boolean select) {
        this.name = name;
        this.video = video;
        this.zhaungtai = zhaungtai;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public String getZhaungtai() {
        return zhaungtai;
    }

    public boolean getSelect() {
        return select;
    }

    /**
     * select is the only field that can change after construction; the other three are fixed by
     * the constructor.
     */
    public void setSelect(boolean select) {
        this.select = select;
    }
}
