/*
 * Mutable record of seven int fields: an id, an account id and five further int values, each with
 * a getter and setter.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

public class Push   implements Serializable{

    /**
     * id and account_id are separate, and the class does not require either to be set before the
     * others.
     */
    private int id;
    private int account_id;
    /**
     * newxiaoxi, zixun, hudong, kecheng and wenzi are independent ints with no range check, so any
     * value, including a negative one, is stored as given.
     */
    private int newxiaoxi;
    private int zixun;
    private int hudong;
    private int kecheng;
    private int wenzi;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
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
