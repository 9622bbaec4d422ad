package com.evnotra.mindfulness.util;

import android.text.InputFilter;
import android.text.Spanned;

import kotlin.text.Regex;

/**
 * Applies the "\n" pattern with an empty replacement to the incoming text. A null source returns
 * null, which InputFilter treats as keeping the input unchanged.
 */
public final class NoNewlineInputFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence charSequence, int i, int i1, Spanned spanned, int i2, int i3) {
        if (charSequence != null) {
            return new Regex("\n").replace(charSequence, "");
        }
        return null;
    }
}
