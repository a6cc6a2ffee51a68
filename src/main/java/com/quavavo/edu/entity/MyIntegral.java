/*
 * Pairs an account id with an int jifen. Both are primitives defaulting to 0, so an unset object
 * cannot be told apart from one that holds zero.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

public class MyIntegral implements Serializable {

    private int account_id;
    private int jifen;

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public int getJifen() {
        return jifen;
    }

    public void setJifen(int jifen) {
        this.jifen = jifen;
    }
}
