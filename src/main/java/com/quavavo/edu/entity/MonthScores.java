/*
 * Mutable record of one points entry: an account id, an int points amount with its name, a
 * zhuangtai code and a datetime string.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 月度收支详情的类
 */
public class MonthScores implements Serializable {

    private int id;
    private int account_id;
    /**
     * points is an int, so it cannot hold fractional amounts, and nothing here stops negative
     * values.
     */
    private int points;
    private String points_name;
    private int zhuangtai;
    /**
     * datetime is stored as text with no format enforced, so sorting or grouping by month is left
     * to the caller.
     */
    private String datetime;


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

    public int getPoints() {
        return points;
    }

    public void setPoints(int points) {
        this.points = points;
    }

    public String getPoints_name() {
        return points_name;
    }

    public void setPoints_name(String points_name) {
        this.points_name = points_name;
    }

    public int getZhuangtai() {
        return zhuangtai;
    }

    public void setZhuangtai(int zhuangtai) {
        this.zhuangtai = zhuangtai;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }
}
