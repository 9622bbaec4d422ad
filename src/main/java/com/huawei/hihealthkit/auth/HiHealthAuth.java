/*
 * Static entry points that forward authorization queries and requests to one of two APIs, holding
 * no state of their own. Each method runs the same guards in the same order: a null listener only
 * logs and returns, a null context reports code 4, and a missing "com.huawei.health" package
 * reports code 1. Only after all three pass is the call handed on unchanged. A HiHealthKitContext
 * goes to HiHealthKitExtendApi and any other Context goes to HiHealthAuthApi.
 */
package com.huawei.hihealthkit.auth;

import android.content.Context;
import android.util.Log;

import com.huawei.hihealth.HiHealthAuthApi;
import com.huawei.hihealth.HiHealthKitExtendApi;
import com.huawei.hihealthkit.context.HiHealthKitContext;
import com.huawei.hihealthkit.util.CheckAppUtil;

public class HiHealthAuth {
    private static final String TAG = "HiHealthAuth";

    /**
     * Private constructor, so the class is used only through its static methods.
     */
    private HiHealthAuth() {
    }

    /**
     * Takes a single data type and reports through IAuthorizationListener, whose result carries a
     * code and a message.
     */
    @Deprecated
    public static void getDataAuthStatus(final Context context, final int dataType, final IAuthorizationListener listener) {
        Log.i(TAG, "HiHealthAuth: getDataAuthStatus");
        // The listener check comes first because every later failure is reported through the
        // listener.
        if (listener == null) {
            Log.w(TAG, "getDataAuthStatus listener is null");
            return;
        }
        // Context is checked before the package lookup because isAppInstalled calls
        // context.getPackageManager() and would throw on null.
        if (context == null) {
            listener.onResult(4, "context is null");
            return;
        }
        if (!CheckAppUtil.isAppInstalled(context, "com.huawei.health")) {
            listener.onResult(1, "Health application does not exist");
            return;
        }
        // A HiHealthKitContext is also a Context, so this branch has to come before the generic
        // fallback or it would never be reached.
        if (context instanceof HiHealthKitContext) {
            HiHealthKitExtendApi.getInstance((HiHealthKitContext) context).getDataAuthStatus(dataType, listener);
            return;
        }
        HiHealthAuthApi.getInstance(context).getDataAuthStatus(dataType, listener);
    }

    public static void getDataAuthStatusEx(final Context context, final int[] dataTypes, final int[] permissionTypes, final IDataAuthStatusListener listener) {
        Log.i(TAG, "HiHealthAuth: getDataAuthStatusEx");
        if (listener == null) {
            Log.w(TAG, "getDataAuthStatusEx listener is null");
            return;
        }
        if (context == null) {
            // The two trailing nulls fill the result's extra arguments, since no query ran.
            listener.onResult(4, "context is null", null, null);
            return;
        }
        if (!CheckAppUtil.isAppInstalled(context, "com.huawei.health")) {
            listener.onResult(1, "Health application does not exist", null, null);
            return;
        }
        if (context instanceof HiHealthKitContext) {
            HiHealthKitExtendApi.getInstance((HiHealthKitContext) context).getDataAuthStatusEx(dataTypes, permissionTypes, listener);
            return;
        }
        HiHealthAuthApi.getInstance(context).getDataAuthStatusEx(dataTypes, permissionTypes, listener);
    }

    /**
     * scopes and scopeLists are passed through without any null or length check here.
     */
    public static void requestAuthorization(final Context context, final int[] scopes, final int[] scopeLists, final IAuthorizationListener listener) {
        Log.i(TAG, "HiHealthAuth: requestAuthorization");
        if (listener == null) {
            Log.w(TAG, "requestAuthorization listener is null");
            return;
        }
        if (context == null) {
            listener.onResult(4, "context is null");
            return;
        }
        if (!CheckAppUtil.isAppInstalled(context, "com.huawei.health")) {
            listener.onResult(1, "Health application does not exist");
            return;
        }
        if (context instanceof HiHealthKitContext) {
            HiHealthKitExtendApi.getInstance((HiHealthKitContext) context).requestAuthorization(scopes, scopeLists, listener);
            return;
        }
        HiHealthAuthApi.getInstance(context).requestAuthorization(scopes, scopeLists, listener);
    }
}
