/*
 * Holds one target account id as a nullable Long, which stays null until setAccountToId is called.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 专家详情的关注
 *
 */
public class GuanzhuBean implements Serializable {

    private Long accountToId;

    public Long getAccountToId() {
        return accountToId;
    }

    public void setAccountToId(Long accountToId) {
        this.accountToId = accountToId;
    }
}
