package com.evnotra.lib.bznettools;

import android.content.Context;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Base observer of the API calls. A coded server failure arrives as onError(code, msg); any other
 * failure (network, parsing) as onError(Throwable). onFinal runs once the call has ended, either way.
 */
public class NetObserver<T> implements Observer<T> {
    protected final Context context;

    public NetObserver() {
        this(null);
    }

    public NetObserver(Context context) {
        this.context = context;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
    }

    @Override
    public void onError(Throwable e) {
        if (e instanceof CustomerExection) {
            CustomerExection failure = (CustomerExection) e;
            onError(failure.getCode(), failure.getMsg());
        } else {
            e.printStackTrace();
            onFinal();
        }
    }

    /**
     * A coded failure answered by the server.
     */
    public void onError(int code, String msg) {
        onFinal();
    }

    @Override
    public void onComplete() {
        onFinal();
    }

    /**
     * The call has ended, with a result or a failure.
     */
    public void onFinal() {
    }
}
