/*
 * Mutable record of one course payment: integer ids, an int jyzt code, two date strings and two
 * amounts, each with a getter and setter. The fields are independent, so no check here keeps
 * date_end after date_strat or ties pay to frpay.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

//课程支付的实体类
public class CoursePayGet  implements Serializable {

    private int id;
    private int account_id;
    private int course;
    private int jyzt;
    /**
     * Spelled date_strat, and its accessors keep that spelling, so any key-based mapping must use
     * it exactly.
     */
    private String date_strat;
    private String course_name;
    private String date_end;
    /**
     * Amounts are double here, unlike the int pay and frpay in OrdersvwGet. A value such as 19.9
     * fits here but could not be held there.
     */
    private double pay;
    private double frpay;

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

    public int getCourse() {
        return course;
    }

    public void setCourse(int course) {
        this.course = course;
    }

    public int getJyzt() {
        return jyzt;
    }

    public void setJyzt(int jyzt) {
        this.jyzt = jyzt;
    }

    public String getDate_strat() {
        return date_strat;
    }

    public void setDate_strat(String date_strat) {
        this.date_strat = date_strat;
    }

    public String getCourse_name() {
        return course_name;
    }

    public void setCourse_name(String course_name) {
        this.course_name = course_name;
    }

    public String getDate_end() {
        return date_end;
    }

    public void setDate_end(String date_end) {
        this.date_end = date_end;
    }

    public double getPay() {
        return pay;
    }

    public void setPay(double pay) {
        this.pay = pay;
    }

    public double getFrpay() {
        return frpay;
    }

    public void setFrpay(double frpay) {
        this.frpay = frpay;
    }
}
