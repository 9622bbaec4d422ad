/*
 * Declares an empty abstract type with no members or behaviour.
 */
package com.evnotra.mindfulness.webview;

public abstract class WebViewDefaults {
}
