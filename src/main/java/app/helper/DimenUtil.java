package app.helper;

import android.content.Context;
import android.content.res.Resources;

import com.evnotra.lib.utilandview.ContextProvider;

/**
 * Size conversions and system bar sizes. The methods without a Context read the system
 * resources, whose density is the device's.
 */
public abstract class DimenUtil {

    public static int dip2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static float dp2px(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static int dpToPx(float dp) {
        return (int) (dp2px(dp) + 0.5f);
    }

    public static int screenWidth() {
        Context context = ContextProvider.context;
        Resources resources = context != null ? context.getResources() : Resources.getSystem();
        return resources.getDisplayMetrics().widthPixels;
    }

    /**
     * 0 when the system defines no status bar height.
     */
    public static int getStatusBarHeight() {
        return getSystemDimen(Resources.getSystem(), "status_bar_height");
    }

    public static int getNavigationBarHeight(Context context) {
        return getSystemDimen(context.getResources(), "navigation_bar_height");
    }

    private static int getSystemDimen(Resources resources, String name) {
        int resourceId = resources.getIdentifier(name, "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }
}
