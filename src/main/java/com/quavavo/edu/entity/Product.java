/*
 * Read-only shop item: id, name, picture, price and shuliang, through getters only.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 积分商品的实体类 (shop-get); price is in points
 */
public class Product implements Serializable {

    private int id;
    private String name;
    private String picture;
    /**
     * A double, so a price of 100 points reads back as 100.0; cast before showing a whole number.
     */
    private double price;
    private int shuliang;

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
}
