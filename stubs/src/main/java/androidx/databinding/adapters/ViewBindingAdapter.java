package androidx.databinding.adapters;

/*
 * Stand-in for androidx.databinding.adapters.ViewBindingAdapter of the data-binding adapters
 * library (not served here).
 */

import android.graphics.drawable.Drawable;
import android.view.View;

public class ViewBindingAdapter {

    public static void setBackground(View view, Drawable drawable) {
        view.setBackground(drawable);
    }
}
