/*
 * Holds one carousel entry: the neirong text, a xianshidate string used as received, and an int
 * huifu that stays 0 unless assigned.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 最新咨询轮播 (zixunlunbo)
 */
public class Zixunlunbo implements Serializable {

    private String neirong;
    private String xianshidate;
    private int huifu;

    public String getNeirong() {
        return neirong;
    }

    public String getXianshidate() {
        return xianshidate;
    }

    public int getHuifu() {
        return huifu;
    }
}
