package com.luck.picture.lib.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

/**
 * Stand-in for PictureSelector's ActivityCompatHelper (com.luck.picture.lib), which no registry here
 * serves.
 */
public final class ActivityCompatHelper {
    private ActivityCompatHelper() {
    }

    /** False when the context is missing or belongs to an activity that is finishing or destroyed. */
    public static boolean assertValidRequest(Context context) {
        if (context == null) {
            return false;
        }
        Context base = context;
        while (base instanceof ContextWrapper && !(base instanceof Activity)) {
            Context next = ((ContextWrapper) base).getBaseContext();
            if (next == null || next == base) {
                break;
            }
            base = next;
        }
        if (base instanceof Activity) {
            Activity activity = (Activity) base;
            return !activity.isFinishing() && !activity.isDestroyed();
        }
        return true;
    }
}
