/*
 * Mutable holder for three card text fields. Each is null until its setter is called, and nothing
 * here checks or formats them.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 银行卡的实体类
 */
public class BankCard implements Serializable {

    private String bank;
    /**
     * Held as a String rather than a number, so leading zeros and long digit runs are kept as
     * given.
     */
    private String card_number;
    private String name;

    public String getBank() {
        return bank;
    }

    public void setBank(String bank) {
        this.bank = bank;
    }

    public String getCard_number() {
        return card_number;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
