/*
 * Read-only delivery address from the address list, exposed through getters only, so values stay
 * as delivered.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 收货地址的实体类 (address-get); zhuangtai 2 = default address, 1 = normal
 */
public class Address implements Serializable {

    /**
     * An int here, while AddressDelBean takes a Long, so passing this id there needs a widening to
     * long.
     */
    private int id;
    private String name;
    private String phone;
    private String address;
    /**
     * Plain int with no range check, so any value besides the two documented ones passes through
     * unchanged.
     */
    private int zhuangtai;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public int getZhuangtai() {
        return zhuangtai;
    }
}
