/*
 * Read-only entry of the follow list holding nickname, avatar, jieshao text and a status int,
 * through getters only.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 关注的实体类 (guanzhu-get); zhuangtai 1 = following
 */
public class Attention implements Serializable {

    private String nickname;
    private String avatar;
    private String jieshao;
    /**
     * Int status; values other than 1 are given no meaning here.
     */
    private int zhuangtai;

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getJieshao() {
        return jieshao;
    }

    public int getZhuangtai() {
        return zhuangtai;
    }
}
