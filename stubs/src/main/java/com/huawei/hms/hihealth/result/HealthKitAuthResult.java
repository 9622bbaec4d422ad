package com.huawei.hms.hihealth.result;

/** Stand-in for the HMS Health Kit authorisation result (not served here). */
public class HealthKitAuthResult {
    private final boolean success;
    private final int errorCode;

    public HealthKitAuthResult(boolean success, int errorCode) {
        this.success = success;
        this.errorCode = errorCode;
    }

    public boolean isSuccess() {
        return success;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
