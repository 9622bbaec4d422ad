package com.seedit.util;

/**
 * Stand-in for the native string-protection library com.seedit.util.Crypt (not served here).
 * It decodes nothing: hidden strings stay hidden, and decode answers an empty string. It has no
 * cipher either: encode hands the text on as it is (the phone numbers the app sends), and the
 * server stand-in reads them so.
 */
public final class Crypt {
    private Crypt() {
    }

    /** The library's native initialiser; there is nothing to load here. */
    public static void a() {
    }

    public static String decode(String encoded) {
        return "";
    }

    public static String encode(String plain) {
        return plain;
    }
}
