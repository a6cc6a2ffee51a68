/*
 * Like-state holder with a single int, zhuangtai. If the value is never assigned it stays 0, which
 * is not the liked value 1.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 文章点赞 (writ_up-get); zhuangtai 1 = liked
 */
public class WritUpGet implements Serializable {

    private int zhuangtai;

    public int getZhuangtai() {
        return zhuangtai;
    }
}
