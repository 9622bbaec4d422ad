/*
 * Colours the status bar and switches its icons between dark and light, taking a separate path for
 * each ROM. SystemInfo.isMiui and isFlyme route to vendor handlers that set private window flags
 * through reflection. Those handlers then also apply the standard Android light-status-bar flag,
 * while other devices get only the standard flag. setStatusBarColor paints the bar first and then
 * sets the icon mode. The transparent variants instead let content draw under the status bar.
 */
package app.helper;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.core.content.res.ResourcesCompat;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class StatusBarUtils {

    @SuppressWarnings({"rawtypes", "unchecked"})
    private static final String TAG = "k";

    /**
     * Sets or clears the Flyme dark-icon bit in the window's meizuFlags field through reflection.
     * If those fields are missing, the exception is logged and the standard Android flag is still
     * applied afterwards.
     */
    private static void setMeizuDarkIcon(Window window, boolean isDark) {
        if (window == null) return;
        try {
            WindowManager.LayoutParams lp = window.getAttributes();
            Field statusFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field statusValue = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            statusFlag.setAccessible(true);
            statusValue.setAccessible(true);
            // The flag constant is a static field, so it is read with a null instance; the current
            // flags come from this window's attributes.
            int oriLightFlag = statusFlag.getInt(null);
            int oriFlag = statusValue.getInt(lp);
            int statusValueAfterChange;
            if (isDark) {
                // Example: oriFlag 0b0100 with flag 0b0001 becomes 0b0101 for dark icons, and
                // clearing gives back 0b0100, so other bits stay untouched.
                statusValueAfterChange = oriFlag | oriLightFlag;
            } else {
                statusValueAfterChange = oriFlag & ~oriLightFlag;
            }
            statusValue.setInt(lp, statusValueAfterChange);
            // The changed params take effect only once they are written back to the window.
            window.setAttributes(lp);
        } catch (Exception e) {
            Log.e(TAG, "Exception:" + e.getMessage());
        }

        setAndroidDarkIcon(window, isDark);
    }

    /**
     * On MIUI, calls the window's setExtraFlags(value, mask) through reflection with the dark-mode
     * bit as the mask, so only that bit changes. Passing the bit as the value sets it, and passing
     * 0 clears it. Failures are logged and then fall through to the standard flag.
     */
    private static void setMiuiDarkIcon(Window window, boolean isDark) {
        if (window == null) return;
        Class clazz = window.getClass();
        try {
            int darkModeFlag;
            Class layoutParams = Class.forName("android.view.MiuiWindowManager$LayoutParams");
            Field field = layoutParams.getField("EXTRA_FLAG_STATUS_BAR_DARK_MODE");
            darkModeFlag = field.getInt(layoutParams);
            Method extraFlagField = clazz.getMethod("setExtraFlags", int.class, int.class);
            if (isDark) {
                extraFlagField.invoke(window, darkModeFlag, darkModeFlag);
            } else {
                extraFlagField.invoke(window, 0, darkModeFlag);
            }
        } catch (Exception e) {
            Log.e(TAG, "Exception:" + e.getMessage());
        }

        setAndroidDarkIcon(window, isDark);
    }

    /**
     * On API 23 and later, replaces the decor view's whole system UI visibility with either the
     * light-status-bar flag (dark icons) or VISIBLE. This also drops flags set earlier, such as
     * layout-fullscreen. Below API 23 nothing happens.
     */
    private static void setAndroidDarkIcon(Window window, boolean isDark) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decorView = window.getDecorView();
            if (isDark) {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
            }
        }
    }

    /**
     * The three-argument form keeps the light status-bar icons (isDark false).
     */
    public static void setStatusBarColor(Activity activity, int color, int deCompatColor) {
        setStatusBarColor(activity, color, deCompatColor, false);
    }

    /**
     * MIUI, Flyme and API 23+ use color; other devices below API 23 get deCompatColor, because
     * stock Android there cannot darken the icons.
     */
    public static void setStatusBarColor(Activity activity, int color, int deCompatColor, boolean isDark) {
        Window window = activity.getWindow();
        if (SystemInfo.isMiui()) {
            applyStatusBarColor(window, color);
        } else if (SystemInfo.isFlyme()) {
            applyStatusBarColor(window, color);
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            applyStatusBarColor(window, deCompatColor);
        } else {
            applyStatusBarColor(window, color);
        }

        // Icons are set after the colour, so every branch ends with the requested icon mode.
        setDarkStatusIcon(activity, isDark);
    }

    private static void applyStatusBarColor(Window window, int color){
        // The window must draw system bar backgrounds for setStatusBarColor to have any visible
        // effect.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * color and deCompatColor are colour resource IDs, resolved against the activity's theme
     * before delegating.
     */
    public static void setStatusBarColorRes(Activity activity, int color, int deCompatColor, boolean isDark) {
        setStatusBarColor(activity, ResourcesCompat.getColor(activity.getResources(), color, activity.getTheme()), ResourcesCompat.getColor(activity.getResources(), deCompatColor, activity.getTheme()), isDark);
    }

    /**
     * MIUI is checked before Flyme, so a device matching both takes the MIUI path; each check
     * reads build.prop again.
     */
    public static void setDarkStatusIcon(Activity activity, boolean isDark) {
        Window window = activity.getWindow();
        if (SystemInfo.isMiui()) {
            setMiuiDarkIcon(window, isDark);
        } else if (SystemInfo.isFlyme()) {
            setMeizuDarkIcon(window, isDark);
        } else {
            setAndroidDarkIcon(window, isDark);
        }
    }

    /**
     * Lets content extend under a transparent status bar while keeping stable layout insets.
     * Replacing the visibility flags here also removes any light-status-bar flag.
     */
    public static void setTransparentStatusBar(Activity activity) {
        Window window = activity.getWindow();
        if (window != null) {
            // 设置ContentView入侵状态栏
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置statusBar颜色为透明
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }

    /**
     * Works like setTransparentStatusBar but also picks the icon shade: isLight true adds the
     * light-status-bar flag, which gives dark icons. It returns at once below API 23.
     */
    public static void setLightStatusBar(Activity activity, boolean isLight) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;

        Window window = activity.getWindow();
        if (window != null) {
            if (isLight) {
                // 设置ContentView入侵状态栏，同时状态栏图标为深色。
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                // 设置ContentView入侵状态栏
                window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            // 设置statusbar 颜色为透明
            window.setStatusBarColor(Color.TRANSPARENT);
        }
    }
}
