/*
 * Read-only consultant entry: account id, nickname, avatar, touxian, jieshao, the leixing list and
 * a pingfen score, all through getters.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 咨询师的实体类 (zixunshiorder); leixing is a comma list
 */
public class Consultant implements Serializable {

    private int account_id;
    private String nickname;
    private String avatar;
    private String touxian;
    private String jieshao;
    /**
     * One string; splitting it on commas is left to whoever reads it.
     */
    private String leixing;
    /**
     * A double, so a score such as 4.5 keeps its fraction.
     */
    private double pingfen;

    public int getAccount_id() {
        return account_id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTouxian() {
        return touxian;
    }

    public String getJieshao() {
        return jieshao;
    }

    public String getLeixing() {
        return leixing;
    }

    public double getPingfen() {
        return pingfen;
    }
}
