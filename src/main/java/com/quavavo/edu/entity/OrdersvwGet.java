/*
 * Mutable order record that combines typed order fields (ids, int amounts, codes, date strings and
 * pingfen) with eight Object fields named like PayInfo's fields, each behind a getter and setter.
 * The Object fields accept any value, so readers must check the runtime type before casting.
 * Nothing here converts them into a PayInfo.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

//订单的实体类
public class OrdersvwGet implements Serializable {

    private int id;
    private int account_id;
    private int account_to_id;
    /**
     * pay and frpay are ints here, while CoursePayGet stores the same-named amounts as double. A
     * value such as 12.5 fits there but not here.
     */
    private int pay;
    private int leixing;
    private int jyzt;
    /**
     * jyzt and zhuangtai are two separate int codes; setting one does not affect the other.
     */
    private int zhuangtai;
    /**
     * Dates are plain Strings and are not parsed, so date_start and date_end keep whatever format
     * they were given.
     */
    private String date_start;
    private String date_end;
    private int pingfen;
    private int frpay;
    /**
     * Typed Object, so a number, string or map can land here. If Gson fills it, JSON numbers
     * arrive as Double and JSON objects as maps, not as PayInfo.
     */
    private Object payid;
    private Object ddh;
    private Object payleixing;
    private Object jiage;
    private Object way;
    private Object payzhuangtai;
    /**
     * pay_info keeps the underscore spelling, matching PayInfo, and its accessors getPay_info and
     * setPay_info follow it.
     */
    private Object pay_info;
    private Object paytime;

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

    public int getAccount_to_id() {
        return account_to_id;
    }

    public void setAccount_to_id(int account_to_id) {
        this.account_to_id = account_to_id;
    }

    public int getPay() {
        return pay;
    }

    public void setPay(int pay) {
        this.pay = pay;
    }

    public int getLeixing() {
        return leixing;
    }

    public void setLeixing(int leixing) {
        this.leixing = leixing;
    }

    public int getJyzt() {
        return jyzt;
    }

    public void setJyzt(int jyzt) {
        this.jyzt = jyzt;
    }

    public int getZhuangtai() {
        return zhuangtai;
    }

    public void setZhuangtai(int zhuangtai) {
        this.zhuangtai = zhuangtai;
    }

    public String getDate_start() {
        return date_start;
    }

    public void setDate_start(String date_start) {
        this.date_start = date_start;
    }

    public String getDate_end() {
        return date_end;
    }

    public void setDate_end(String date_end) {
        this.date_end = date_end;
    }

    public int getPingfen() {
        return pingfen;
    }

    public void setPingfen(int pingfen) {
        this.pingfen = pingfen;
    }

    public int getFrpay() {
        return frpay;
    }

    public void setFrpay(int frpay) {
        this.frpay = frpay;
    }

    public Object getPayid() {
        return payid;
    }

    public void setPayid(Object payid) {
        this.payid = payid;
    }

    public Object getDdh() {
        return ddh;
    }

    public void setDdh(Object ddh) {
        this.ddh = ddh;
    }

    public Object getPayleixing() {
        return payleixing;
    }

    public void setPayleixing(Object payleixing) {
        this.payleixing = payleixing;
    }

    public Object getJiage() {
        return jiage;
    }

    public void setJiage(Object jiage) {
        this.jiage = jiage;
    }

    public Object getWay() {
        return way;
    }

    public void setWay(Object way) {
        this.way = way;
    }

    public Object getPayzhuangtai() {
        return payzhuangtai;
    }

    public void setPayzhuangtai(Object payzhuangtai) {
        this.payzhuangtai = payzhuangtai;
    }

    public Object getPay_info() {
        return pay_info;
    }

    public void setPay_info(Object pay_info) {
        this.pay_info = pay_info;
    }

    public Object getPaytime() {
        return paytime;
    }

    public void setPaytime(Object paytime) {
        this.paytime = paytime;
    }
}
