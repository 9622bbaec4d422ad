/*
 * Wraps an Observable so that any error is logged under the "BZNet" tag, with the call's method,
 * URL and optional extras, then passed downstream unchanged.
 */
package com.evnotra.lib.bznettools;

import android.util.Log;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import retrofit2.Call;

/**
 * Logs a failed API call with its request line; the stream itself passes through unchanged.
 */
class Logger implements ObservableTransformer<Object, Object> {
    private final Call<?> call;
    private final Map<?, ?> extras;

    Logger(Call<?> call, Map<?, ?> extras) {
        this.call = call;
        this.extras = extras;
    }

    @Override
    public ObservableSource<Object> apply(Observable<Object> upstream) {
        // Only errors are logged. Items and completion pass untouched, and the message is built
        // only when an error arrives.
        return upstream.doOnError(e -> Log.w("BZNet", call.request().method() + " " + call.request().url()
                + (extras == null ? "" : " " + extras) + ": " + e));
    }
}
