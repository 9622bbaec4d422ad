package com.huawei.hms.support.account.request;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for the HMS Account sign-in parameters (not served here). */
public class AccountAuthParams {
    /**
     * Kept but never read; stub sign-in ignores it.
     */
    private final boolean accessToken;
    private final List<Scope> scopes;

    AccountAuthParams(boolean accessToken, List<Scope> scopes) {
        this.accessToken = accessToken;
        this.scopes = new ArrayList<>(scopes);
    }

    public List<Scope> getRequestScopeList() {
        return scopes;
    }
}
