/*
 * Wallet balance holder: one double, ketixian, which stays 0.0 unless assigned and is read through
 * its only getter.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 钱包余额的实体类 (total)
 */
public class TotalMoney implements Serializable {

    private double ketixian;

    public double getKetixian() {
        return ketixian;
    }
}
