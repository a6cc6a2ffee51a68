/*
 * Mutable payment record of eight fields with getters and setters. Ints default to 0, the doubles
 * jiage and way to 0.0, and the two Strings to null.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

public class PayInfo  implements Serializable{

    private int payid;
    /**
     * ddh is an int here but an Object in OrdersvwGet, so copying between the two needs a cast or
     * conversion by the caller.
     */
    private int ddh;
    private int payleixing;
    private double jiage;
    /**
     * way is a double, so a whole-number value such as 2 is held as 2.0.
     */
    private double way;
    private int payzhuangtai;
    private String pay_info;
    private String paytime;

    public int getPayid() {
        return payid;
    }

    public void setPayid(int payid) {
        this.payid = payid;
    }

    public int getDdh() {
        return ddh;
    }

    public void setDdh(int ddh) {
        this.ddh = ddh;
    }

    public int getPayleixing() {
        return payleixing;
    }

    public void setPayleixing(int payleixing) {
        this.payleixing = payleixing;
    }

    public double getJiage() {
        return jiage;
    }

    public void setJiage(double jiage) {
        this.jiage = jiage;
    }

    public double getWay() {
        return way;
    }

    public void setWay(double way) {
        this.way = way;
    }

    public int getPayzhuangtai() {
        return payzhuangtai;
    }

    public void setPayzhuangtai(int payzhuangtai) {
        this.payzhuangtai = payzhuangtai;
    }

    public String getPay_info() {
        return pay_info;
    }

    public void setPay_info(String pay_info) {
        this.pay_info = pay_info;
    }

    public String getPaytime() {
        return paytime;
    }

    public void setPaytime(String paytime) {
        this.paytime = paytime;
    }
}
