package com.huawei.hms.support.account.request;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the HMS Account sign-in parameter builder (not served here). */
public class AccountAuthParamsHelper {
    /**
     * Keeps only token flag and scopes; the HMS helper also sets ID token, email and profile.
     */
    private boolean accessToken;
    private final List<Scope> scopes = new ArrayList<>();

    public AccountAuthParamsHelper setAccessToken() {
        accessToken = true;
        return this;
    }

    public AccountAuthParamsHelper setScopeList(List<Scope> scopeList) {
        scopes.clear();
        if (scopeList != null) {
            scopes.addAll(scopeList);
        }
        return this;
    }

    public AccountAuthParams createParams() {
        return new AccountAuthParams(accessToken, scopes);
    }
}
