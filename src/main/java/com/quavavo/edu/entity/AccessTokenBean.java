/*
 * Write-only request body: setters fill the account id and refresh token, and no getter reads them
 * back.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 刷新 access token 的请求体 (auth/access-token)
 */
public class AccessTokenBean implements Serializable {

    /**
     * Boxed Long, so an id that is never set stays null.
     */
    private Long accountId;
    private String refreshToken;

    public void setAccountId(Long accountId) {
        this.accountId = accountId;
    }

    public void setRefreshToken(String refreshToken) {
        this.refreshToken = refreshToken;
    }
}
