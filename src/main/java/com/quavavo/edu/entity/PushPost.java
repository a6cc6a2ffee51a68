/*
 * Holds an account id and five int values, newxiaoxi, zixun, hudong, kecheng and wenzi, behind
 * plain getters and setters that check nothing. The Long id reads null until it is set. The int
 * fields read 0 until set, so an unset value and a real zero look the same.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

public class PushPost implements Serializable {
    private Long accountId;
    private int newxiaoxi;
    private int zixun;
    private int hudong;
    private int kecheng;
    private int wenzi;

    public Long getAccountId() {
        return accountId;
    }

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public int getNewxiaoxi() {
        return newxiaoxi;
    }

    public void setNewxiaoxi(int newxiaoxi) {
        this.newxiaoxi = newxiaoxi;
    }

    public int getZixun() {
        return zixun;
    }

    public void setZixun(int zixun) {
        this.zixun = zixun;
    }

    public int getHudong() {
        return hudong;
    }

    public void setHudong(int hudong) {
        this.hudong = hudong;
    }

    public int getKecheng() {
        return kecheng;
    }

    public void setKecheng(int kecheng) {
        this.kecheng = kecheng;
    }

    public int getWenzi() {
        return wenzi;
    }

    public void setWenzi(int wenzi) {
        this.wenzi = wenzi;
    }
}
