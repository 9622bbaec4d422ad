/*
 * Package-manager lookups for the two static helpers. isAppInstalled reports whether a package is
 * present. getAppVersionCode returns that package's version code. Both catch
 * NameNotFoundException, log it, and return a default: false or 0.
 */
package com.huawei.hihealthkit.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

public final class CheckAppUtil {
    public static boolean isAppInstalled(final Context context, final String packageName) {
        // A null or empty name returns false without touching context.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        try {
            // Flags 0 finds only installed packages, not one that was uninstalled but kept its
            // data, so this agrees with getPackageInfo with flags 0.
            context.getPackageManager().getApplicationInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            Log.w("CheckAppUtil", "Health application does not exist");
            return false;
        }
    }

    public static int getAppVersionCode(final Context context, final String packageName) {
        PackageInfo packageInfo = getPackageInfo(context, packageName);
        if (packageInfo != null) {
            return packageInfo.versionCode;
        }
        // A missing package gives 0, which is the same result as a package whose version code
        // really is 0.
        return 0;
    }

    /**
     * Returns null when the package is not found, which getAppVersionCode turns into 0.
     */
    private static PackageInfo getPackageInfo(final Context context, final String packageName) {
        PackageManager packageManager = context.getPackageManager();
        try {
            return packageManager.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("CheckAppUtil", "Health application does not exist");
            return null;
        }
    }
}
