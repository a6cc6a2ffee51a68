/*
 * Carries a single token string, mapped to the JSON key "Authentication-Token".
 */
package com.quavavo.edu.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AccessToken implements Serializable {

    @SerializedName("Authentication-Token")
    private String AuthenticationToken;

    public String getAuthenticationToken() {
        return AuthenticationToken;
    }

    public void setAuthenticationToken(String authenticationToken) {
        // The parameter differs from the field only in case, and Java is case-sensitive, so this
        // unqualified assignment still sets the field.
        AuthenticationToken = authenticationToken;
    }
}
