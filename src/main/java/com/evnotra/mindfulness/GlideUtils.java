/*
 * Static entry points that return Glide's request manager for a context, view or activity, cast to
 * AppRequestManager; each cast holds only when Glide hands out AppRequestManager instances, and
 * otherwise throws ClassCastException.
 */
package com.evnotra.mindfulness;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

public abstract class GlideUtils {

    public static AppRequestManager with(Context context) {
        return (AppRequestManager) Glide.with(context);
    }

    public static AppRequestManager withView(View view) {
        return (AppRequestManager) Glide.with(view);
    }

    public static AppRequestManager withActivity(FragmentActivity activity) {
        return (AppRequestManager) Glide.with(activity);
    }
}
