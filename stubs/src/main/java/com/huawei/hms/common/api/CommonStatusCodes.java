package com.huawei.hms.common.api;

/** Stand-in for the HMS CommonStatusCodes (not served here). */
public class CommonStatusCodes {
    public static final int SUCCESS = 0;
    /** The user is not signed in (HMS Account). */
    public static final int SIGN_IN_REQUIRED = 2002;
    /** The user closed the authorisation without granting it. */
    public static final int CANCELED = 2012;

    public static String getStatusCodeString(int statusCode) {
        switch (statusCode) {
            case SUCCESS:
                return "SUCCESS";
            case SIGN_IN_REQUIRED:
                return "SIGN_IN_REQUIRED";
            case CANCELED:
                return "CANCELED";
            default:
                return "unknown status code: " + statusCode;
        }
    }
}
