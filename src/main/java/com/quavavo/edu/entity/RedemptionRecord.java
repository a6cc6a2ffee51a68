/*
 * Holds one redemption order row. Each field except zhuangtai has only a getter. The shipping
 * name, phone and address come as plain strings, and datetime is kept as received and never
 * parsed.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 兑换记录的实体类 (shopbuy-get); zhuangtai 1 placed, 2 cancelled, 3 shipped, 4 received
 */
public class RedemptionRecord implements Serializable {

    private int id;
    private String name;
    private String picture;
    private double price;
    private int shuliang;
    private String datetime;
    private int zhuangtai;
    private String address_name;
    private String phone;
    private String address;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPicture() {
        return picture;
    }

    public double getPrice() {
        return price;
    }

    public int getShuliang() {
        return shuliang;
    }

    public String getDatetime() {
        return datetime;
    }

    public int getZhuangtai() {
        return zhuangtai;
    }

    /**
     * The only setter in the class, so the status is the one field that app code can change after
     * the row is filled, for example to one of the codes 1 to 4 listed above.
     */
    public void setZhuangtai(int zhuangtai) {
        this.zhuangtai = zhuangtai;
    }

    public String getAddress_name() {
        return address_name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }
}
