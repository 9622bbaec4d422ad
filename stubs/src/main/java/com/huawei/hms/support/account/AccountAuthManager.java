package com.huawei.hms.support.account;

import android.content.Context;

import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.service.AccountAuthService;

/**
 * Stand-in for the HMS Account entry point (not served here). There is no Huawei ID on this
 * device: nobody is signed in unless a test's own call to setSignedIn(true) says so.
 */
public final class AccountAuthManager {
    private static volatile boolean signedIn;

    private AccountAuthManager() {
    }

    public static AccountAuthService getService(Context context, AccountAuthParams params) {
        return new AccountAuthService(params);
    }

    /** Stand-in only: lets a test sign a Huawei ID in (or out). */
    public static void setSignedIn(boolean value) {
        signedIn = value;
    }

    public static boolean isSignedIn() {
        return signedIn;
    }
}
