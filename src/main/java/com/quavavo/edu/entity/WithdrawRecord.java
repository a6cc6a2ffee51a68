/*
 * Holds an int id, an int account_id, a Double jiage, a datetime string, an int zhuangtai and an
 * int cardid, exposed through plain accessors.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

public class WithdrawRecord implements Serializable {

    private int id;
    private int account_id;
    /**
     * A wrapper type, so it can be null, while the int fields default to 0.
     */
    private Double jiage;
    private String datetime;
    /**
     * Any int is accepted; nothing here limits which zhuangtai values are valid.
     */
    private int zhuangtai;
    private int cardid;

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

    public Double getJiage() {
        return jiage;
    }

    public void setJiage(Double jiage) {
        this.jiage = jiage;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    public int getZhuangtai() {
        return zhuangtai;
    }

    public void setZhuangtai(int zhuangtai) {
        this.zhuangtai = zhuangtai;
    }

    public int getCardid() {
        return cardid;
    }

    public void setCardid(int cardid) {
        this.cardid = cardid;
    }
}
