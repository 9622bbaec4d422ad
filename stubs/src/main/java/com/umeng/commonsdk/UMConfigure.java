package com.umeng.commonsdk;

import android.content.Context;

/**
 * Stand-in for the Umeng common SDK's UMConfigure (not served here). Nothing is collected or
 * sent; init only marks the SDK as initialised.
 */
public final class UMConfigure {
    public static final int DEVICE_TYPE_PHONE = 1;

    /** True once init has run. */
    public static boolean isInit = false;

    private UMConfigure() {
    }

    public static void preInit(Context context, String appKey, String channel) {
    }

    public static void init(Context context, int deviceType, String pushSecret) {
        isInit = true;
    }

    public static void setLogEnabled(boolean enabled) {
    }

    public static void enableIccidCollection(boolean enabled) {
    }

    public static void setProcessEvent(boolean enabled) {
    }
}
