package com.huawei.hms.support.account.service;

import com.huawei.hmf.tasks.Task;
import com.huawei.hmf.tasks.Tasks;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.common.api.CommonStatusCodes;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;

/**
 * Stand-in for the HMS Account service (not served here). Silent sign-in fails with
 * SIGN_IN_REQUIRED unless a test has signed in through AccountAuthManager.setSignedIn.
 */
public class AccountAuthService {
    private final AccountAuthParams params;

    public AccountAuthService(AccountAuthParams params) {
        this.params = params;
    }

    public Task<AuthAccount> silentSignIn() {
        if (AccountAuthManager.isSignedIn()) {
            return Tasks.fromResult(new AuthAccount(""));
        }
        return Tasks.fromException(new ApiException(CommonStatusCodes.SIGN_IN_REQUIRED, "not signed in"));
    }

    public Task<Void> cancelAuthorization() {
        AccountAuthManager.setSignedIn(false);
        return Tasks.fromResult(null);
    }
}
