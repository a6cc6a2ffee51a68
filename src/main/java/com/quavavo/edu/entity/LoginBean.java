/*
 * Write-only login body: setters fill phone number, password and the logoutOthers flag.
 */
package com.quavavo.edu.entity;

import java.io.Serializable;

/**
 * 登录的请求体 (auth/login)
 */
public class LoginBean implements Serializable {

    private String phoneNumber;
    private String loginPassword;
    /**
     * Primitive boolean, so it stays false unless setLogoutOthers(true) is called.
     */
    private boolean logoutOthers;

    public void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }

    public void setLogoutOthers(boolean logoutOthers) {
        this.logoutOthers = logoutOthers;
    }
}
