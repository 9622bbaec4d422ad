/*
 * Shows custom-styled toasts from any thread. The public post methods queue work on a main-looper
 * Handler. The private show methods then build a white 13sp TextView on the bg_toast drawable,
 * using the context held by ContextProvider. Each call creates a new Toast and never cancels an
 * earlier one.
 */
package app.helper;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.StringRes;

import com.evnotra.lib.utilandview.ContextProvider;

import com.evnotra.mindfulness.R;

public abstract class ToastUtils {

    /**
     * Bound to the main looper, so toasts are built on the UI thread whichever thread posts them.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    private static void showLongToast(String s) {
        showToast(ContextProvider.context, s, Toast.LENGTH_LONG);
    }

    private static void showShortToastRes(@StringRes int res) {
        showToastRes(ContextProvider.context, res, Toast.LENGTH_SHORT);
    }

    private static void showShortToast(String s) {
        showToast(ContextProvider.context, s, Toast.LENGTH_SHORT);
    }

    public static void postLongToast(String s) {
        mainHandler.post(() -> showLongToast(s));
    }

    public static void postShortToastRes(int res) {
        mainHandler.post(() -> showShortToastRes(res));
    }

    public static void postShortToast(String s) {
        mainHandler.post(() -> showShortToast(s));
    }

    private static void showToastRes(Context context, @StringRes int resId, int duration) {
        // getText keeps any styling in the string resource, which a plain String lookup would
        // drop.
        CharSequence text = context.getResources().getText(resId);
        showToast(context, text, duration);
    }

    @SuppressLint("ShowToast")
    private static void showToast(Context context, CharSequence text, int duration) {
        // Setting a custom view replaces the default toast layout with the styled TextView below.
        Toast mToast = new Toast(context);
        TextView textView = new TextView(context);
        textView.setBackgroundResource(R.drawable.bg_toast);
        textView.setText(text);
        textView.setTextColor(Color.WHITE);
        // The one-argument setTextSize uses scaled pixels, so 13 follows the user's font scale.
        textView.setTextSize(13);
        mToast.setView(textView);
        mToast.setDuration(duration);
        mToast.show();
    }
}
