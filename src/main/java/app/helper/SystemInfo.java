/*
 * Gathers app, device and ROM facts: package version and manifest meta-data from PackageManager,
 * and keys parsed from the system build.prop file. StatusBarUtils relies on isMiui and isFlyme,
 * which reread build.prop on each call. Most lookups log failures and return an empty string, 0 or
 * false instead of throwing.
 */
package app.helper;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Properties;

public abstract class SystemInfo {
    private static final String TAG = "i";

    /**
     * Returns "" both on a lookup failure and when the version name is null or empty, so this
     * method never returns null.
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
            return versionName;
        } catch (Exception e) {
            Log.e(TAG, "Exception: " + e.getMessage());
            return versionName;
        }
    }

    /**
     * Returns null only when context or key is null. Otherwise it returns "" when the package or
     * meta-data bundle is missing, or whatever getString yields, which is null for an absent or
     * non-string key.
     */
    public static String getMetaData(Context context, String key) {
        String value = "";
        if (context != null && key != null) {
            try {
                ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                BaseBundle bundle = applicationInfo != null ? applicationInfo.metaData : null;
                if (bundle != null) {
                    value = bundle.getString(key);
                }
            } catch (PackageManager.NameNotFoundException e) {
                Log.e(TAG, "NameNotFoundException: " + e.getMessage());
            }
            return value;
        }
        return null;
    }

    public static String getDeviceModel() {
        return Build.MODEL;
    }

    public static String getChannel(Context context) {
        // The meta-data value, which may be null, is passed through TextFormatter.normalize before
        // returning.
        return TextFormatter.normalize(getMetaData(context, "UMENG_CHANNEL"));
    }

    public static String getSdkVersion() {
        return "" + Build.VERSION.SDK_INT;
    }

    /**
     * Loads the whole build.prop from the system root directory on each call. Returns null for an
     * absent key and "" when the file can't be read; only IOException is caught.
     */
    public static String getBuildProperty(String key) {
        try (FileInputStream in = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"))) {
            Properties properties = new Properties();
            properties.load(in);
            return properties.getProperty(key);
        } catch (IOException e) {
            Log.e(TAG, "IOException: " + e.getMessage());
            return "";
        }
    }

    public static String getAppKey(Context context) {
        return TextFormatter.normalize(getMetaData(context, "UMENG_APPKEY"));
    }

    public static int getVersionCode(Context context) {
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(TAG, "NameNotFoundException: " + e.getMessage());
        }
        return versionCode;
    }

    public static String getSystemDescription() {
        return "from android sdk version:" + Build.VERSION.SDK_INT + " mobile versionCode:" + Build.VERSION.RELEASE + " phone model:" + TextFormatter.format(Build.MODEL);
    }

    /**
     * Scans up to 100 running tasks and returns true if any task's top or base activity belongs to
     * this package. A null ActivityManager gives an empty list and so false.
     */
    public static boolean isAppInForeground(Context context) {
        boolean inForeground = false;
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> runningTaskInfos = am != null ? am.getRunningTasks(100) : Collections.emptyList();
        String packageName = context.getPackageName();

        for (ActivityManager.RunningTaskInfo runningTaskInfo : runningTaskInfos) {
            if (runningTaskInfo.topActivity.getPackageName().equals(packageName) || runningTaskInfo.baseActivity.getPackageName().equals(packageName)) {
                inForeground = true;
                break;
            }
        }

        return inForeground;
    }

    public static boolean isFlyme() {
        // Flyme is detected when "flyme" appears in the display ID, ignoring case; MIUI is
        // detected by a non-empty MIUI version-name property.
        String displayId = getBuildProperty("ro.build.display.id");
        return !TextUtils.isEmpty(displayId) && displayId.toLowerCase().contains("flyme");
    }

    public static boolean isMiui() {
        return !TextUtils.isEmpty(getBuildProperty("ro.miui.ui.version.name"));
    }

    public static boolean isWifi(Context context) {
        return NetworkUtils.isWifi(context);
    }

    /**
     * Checks the manufacturer, not the ROM, so it can differ from isMiui.
     */
    public static boolean isXiaomi() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public static void openAppSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse("package:" + context.getPackageName()));
        // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
        if (!(context instanceof Activity)) {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }

        context.startActivity(intent);
    }
}
