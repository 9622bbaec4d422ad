package com.huawei.hms.support.api.entity.auth;

/** Stand-in for the HMS authorisation Scope (not served here): one scope URI. */
public class Scope {
    private final String scopeUri;

    public Scope(String scopeUri) {
        this.scopeUri = scopeUri;
    }

    public String getScopeUri() {
        return scopeUri;
    }
}
