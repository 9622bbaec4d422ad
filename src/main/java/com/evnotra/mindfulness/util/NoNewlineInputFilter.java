/*
 * Input filter that deletes every "\n" from inserted text before an editable field accepts it.
 */
package com.evnotra.mindfulness.util;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.Regex;

public final class NoNewlineInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (source != null) {
            return new Regex("\n").replace(source, "");
        }
        // Returning null tells the framework to keep the insertion as given.
        return null;
    }
}
