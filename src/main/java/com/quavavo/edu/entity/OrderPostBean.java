/*
 * Carries a target account id and an int leixing. Nothing here rejects leixing values beyond the
 * two listed on the field, and accountToId is a primitive long, so it defaults to 0 when never
 * set.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 课程订单的实体类
 */

public class OrderPostBean implements Serializable {

    private long accountToId;
    //leixing 0 课程订单  1自主定制
    private int leixing;

    public long getAccountToId() {
        return accountToId;
    }

    public void setAccountToId(long accountToId) {
        this.accountToId = accountToId;
    }

    public int getLeixing() {
        return leixing;
    }

    public void setLeixing(int leixing) {
        this.leixing = leixing;
    }
}
