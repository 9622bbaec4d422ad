package com.seedit.util;

/**
 * Stand-in for the native string-protection library com.seedit.util.Crypt (not served here).
 * It decodes nothing: hidden strings stay hidden, and decode answers an empty string. Encode
 * passes the value through as it is (the server stand-in reads phone numbers as sent).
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
