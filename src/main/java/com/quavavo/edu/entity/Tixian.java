/*
 * Holds an int account_id and two Double values, ytx and txz. The Doubles read null until set, so
 * unboxing either to double before that throws NullPointerException.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

public class Tixian implements Serializable {
    private int account_id;
    private Double ytx;
    private Double txz;

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public Double getYtx() {
        return ytx;
    }

    public void setYtx(Double ytx) {
        this.ytx = ytx;
    }

    public Double getTxz() {
        return txz;
    }

    public void setTxz(Double txz) {
        this.txz = txz;
    }
}
