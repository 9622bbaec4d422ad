package com.huawei.hms.support.account.result;

/** Stand-in for the HMS Account signed-in account (not served here). */
public class AuthAccount {
    private final String accessToken;

    public AuthAccount(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getAccessToken() {
        return accessToken;
    }
}
