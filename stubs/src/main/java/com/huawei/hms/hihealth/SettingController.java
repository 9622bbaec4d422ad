package com.huawei.hms.hihealth;

import android.content.Intent;

import com.huawei.hms.common.api.CommonStatusCodes;
import com.huawei.hms.hihealth.result.HealthKitAuthResult;
import com.huawei.hms.support.account.AccountAuthManager;

/**
 * Stand-in for the HMS Health Kit SettingController (not served here). The authorisation intent
 * is addressed to the Huawei Health app, which is absent here; its result reads as granted only
 * when a test has signed in through AccountAuthManager.setSignedIn, else as cancelled (2012).
 */
public class SettingController {
    public static final String HEALTH_PACKAGE = "com.huawei.health";

    SettingController() {
    }

    public Intent requestAuthorizationIntent(String[] scopes, boolean enableHealthAuth) {
        return new Intent()
                .setPackage(HEALTH_PACKAGE)
                .putExtra("scopes", scopes)
                .putExtra("enableHealthAuth", enableHealthAuth);
    }

    public HealthKitAuthResult parseHealthKitAuthResultFromIntent(Intent data) {
        if (AccountAuthManager.isSignedIn()) {
            return new HealthKitAuthResult(true, CommonStatusCodes.SUCCESS);
        }
        return new HealthKitAuthResult(false, CommonStatusCodes.CANCELED);
    }
}
