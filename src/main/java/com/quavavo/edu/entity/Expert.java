/*
 * Mutable profile record made of int counters, Double values, descriptive strings and a nested
 * NameVwBean that carries account id, phone, nickname and avatar, each exposed by a getter and
 * setter. No method reads another field, so every value is exactly what was last set or mapped in.
 * Int fields default to 0, while Double, String and the nested bean default to null.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 专家信息的实体类 （专家广场）
 */
public class Expert implements Serializable {

    private int id;
    private int zxrs;
    private int wzzs;
    private int kczs;
    /**
     * Nested account details. Its nickname, avatar and account_id are separate from the top-level
     * fields of the same names, so setting one never updates the other.
     */
    private NameVwBean name_vw;
    /**
     * pingfen and zxjiage are Double wrappers, so callers must handle null before unboxing to
     * double, or a NullPointerException follows.
     */
    private Double pingfen;
    private int account_id;
    private Double zxjiage;
    private String jieshao;
    /**
     * Spelled ponit; the getPonit and setPonit pair keeps that spelling.
     */
    private int ponit;
    private int fenrun;
    private String leixing;
    private int pass;
    /**
     * active_time and activetime are two distinct String fields with their own accessors, and
     * nothing copies a value between them.
     */
    private String active_time;
    private String touxian;


    private String avatar;
    private String nickname;
    /**
     * guanhzu is a primitive int, so a missing value reads as 0 and cannot be told apart from an
     * explicit 0.
     */
    private int guanhzu;
    private String activetime;

    public NameVwBean getName_vw() {
        return name_vw;
    }

    public void setName_vw(NameVwBean name_vw) {
        this.name_vw = name_vw;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getZxrs() {
        return zxrs;
    }

    public void setZxrs(int zxrs) {
        this.zxrs = zxrs;
    }

    public int getWzzs() {
        return wzzs;
    }

    public void setWzzs(int wzzs) {
        this.wzzs = wzzs;
    }

    public int getKczs() {
        return kczs;
    }

    public void setKczs(int kczs) {
        this.kczs = kczs;
    }

    public Double getPingfen() {
        return pingfen;
    }

    public void setPingfen(Double pingfen) {
        this.pingfen = pingfen;
    }

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public Double getZxjiage() {
        return zxjiage;
    }

    public void setZxjiage(Double zxjiage) {
        this.zxjiage = zxjiage;
    }

    public String getJieshao() {
        return jieshao;
    }

    public void setJieshao(String jieshao) {
        this.jieshao = jieshao;
    }

    public int getPonit() {
        return ponit;
    }

    public void setPonit(int ponit) {
        this.ponit = ponit;
    }

    public int getFenrun() {
        return fenrun;
    }

    public void setFenrun(int fenrun) {
        this.fenrun = fenrun;
    }

    public String getLeixing() {
        return leixing;
    }

    public void setLeixing(String leixing) {
        this.leixing = leixing;
    }

    public int getPass() {
        return pass;
    }

    public void setPass(int pass) {
        this.pass = pass;
    }

    public String getActive_time() {
        return active_time;
    }

    public void setActive_time(String active_time) {
        this.active_time = active_time;
    }

    public String getTouxian() {
        return touxian;
    }

    public void setTouxian(String touxian) {
        this.touxian = touxian;
    }





    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }



    public int getGuanhzu() {
        return guanhzu;
    }

    public void setGuanhzu(int guanhzu) {
        this.guanhzu = guanhzu;
    }

    public String getActivetime() {
        return activetime;
    }

    public void setActivetime(String activetime) {
        this.activetime = activetime;
    }

    /**
     * Static nested class, so its instances need no enclosing Expert and can be built on their
     * own.
     */
    public static class NameVwBean {

        private int account_id;
        /**
         * phone_number is a String, so formatting such as leading zeros or a plus sign is kept as
         * given.
         */
        private String phone_number;
        private String nickname;
        private String avatar;

        public int getAccount_id() {
            return account_id;
        }

        public void setAccount_id(int account_id) {
            this.account_id = account_id;
        }

        public String getPhone_number() {
            return phone_number;
        }

        public void setPhone_number(String phone_number) {
            this.phone_number = phone_number;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }
}
