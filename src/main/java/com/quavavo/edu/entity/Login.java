/*
 * Holds a login result: two token strings mapped from hyphenated JSON keys, plus a nested
 * AuthMetaBean with accountId, ts and three lists. Getters return the stored references unchanged,
 * so a list obtained from AuthMetaBean shares state with it.
 */
package com.quavavo.edu.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class Login implements Serializable {

    private AuthMetaBean authMeta;
    @SerializedName("Authentication-Refresh-Token")
    private String AuthenticationRefreshToken;
    @SerializedName("Authentication-Token")
    private String AuthenticationToken;

    public AuthMetaBean getAuthMeta() {
        return authMeta;
    }

    public void setAuthMeta(AuthMetaBean authMeta) {
        this.authMeta = authMeta;
    }

    public String getAuthenticationToken() {
        return AuthenticationToken;
    }

    public void setAuthenticationToken(String authenticationToken) {
        // The parameter differs from the field only by case, and Java is case-sensitive, so this
        // assigns the field without needing "this".
        AuthenticationToken = authenticationToken;
    }

    public String getAuthenticationRefreshToken() {
        return AuthenticationRefreshToken;
    }

    public void setAuthenticationRefreshToken(String authenticationRefreshToken) {
        AuthenticationRefreshToken = authenticationRefreshToken;
    }

    public static class AuthMetaBean {

        private String accountId;
        private String ts;
        private List<String> roles;
        /**
         * Wildcard lists: elements read as Object, and only null can be added through these
         * references.
         */
        private List<?> groupIds;
        private List<?> groupTrees;

        public String getAccountId() {
            return accountId;
        }

        public void setAccountId(String accountId) {
            this.accountId = accountId;
        }

        public String getTs() {
            return ts;
        }

        public void setTs(String ts) {
            this.ts = ts;
        }

        public List<String> getRoles() {
            return roles;
        }

        public void setRoles(List<String> roles) {
            this.roles = roles;
        }

        public List<?> getGroupIds() {
            return groupIds;
        }

        public void setGroupIds(List<?> groupIds) {
            this.groupIds = groupIds;
        }

        public List<?> getGroupTrees() {
            return groupTrees;
        }

        public void setGroupTrees(List<?> groupTrees) {
            this.groupTrees = groupTrees;
        }
    }
}
