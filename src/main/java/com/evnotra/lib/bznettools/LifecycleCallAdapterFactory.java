/*
 * Supplies Retrofit with a call adapter for methods returning an RxJava2 Observable. The call is
 * first adapted by RxJava2's asynchronous factory, then composed with a Logger built from the call
 * and the extras map. Finally, when the lifecycle provider is an Activity or a Fragment, the
 * stream is cut off at its DESTROY event. The provider and extras given to create are shared by
 * every adapter the factory hands out.
 */
package com.evnotra.lib.bznettools;

import android.app.Activity;

import androidx.fragment.app.Fragment;

import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;
import java.util.Map;

import retrofit2.Call;
import retrofit2.CallAdapter;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

import io.reactivex.Observable;

public class LifecycleCallAdapterFactory extends CallAdapter.Factory {

    /**
     * createAsync builds Observables that run the call through Call.enqueue instead of blocking on
     * execute, so the request itself needs no subscribeOn scheduler.
     */
    private final RxJava2CallAdapterFactory rxFactory = RxJava2CallAdapterFactory.createAsync();
    private final LifecycleProvider lifecycleProvider;
    private final Map extras;

    private LifecycleCallAdapterFactory(LifecycleProvider lifecycleProvider, Map extras) {
        this.lifecycleProvider = lifecycleProvider;
        this.extras = extras;
    }

    public static CallAdapter.Factory create(LifecycleProvider lifecycleProvider, Map extras) {
        return new LifecycleCallAdapterFactory(lifecycleProvider,extras);
    }

    @Override
    public CallAdapter get(Type returnType, Annotation[] annotations, Retrofit retrofit) {
        // Only Observable return types are handled, as adapt makes an Observable; for any other
        // type null is returned, so Retrofit asks its other factories.
        if (getRawType(returnType) != Observable.class) return null;
        // The delegate is chosen by the RxJava2 factory for the same return type, so the response
        // type and body handling come from it.
        return new LifecycleCallAdapter(lifecycleProvider, rxFactory.get(returnType, annotations, retrofit),extras);
    }

    private static class LifecycleCallAdapter implements CallAdapter {
        private final CallAdapter delegate;
        private final LifecycleProvider lifecycleProvider;
        private final Map extras;

        public LifecycleCallAdapter(LifecycleProvider lifecycleProvider, CallAdapter delegate, Map extras) {
            this.delegate = delegate;
            this.lifecycleProvider = lifecycleProvider;
            this.extras = extras;
        }

        @Override
        public Type responseType() {
            return delegate.responseType();
        }

        @Override
        public Observable adapt(Call call) {
            // Adapt the call with the wrapped RxJava2 call adapter
            Observable observable = (Observable) delegate.adapt(call);

            // Logging is composed before the lifecycle binding, so it sits upstream of the point
            // where the stream is cut on destroy.
            observable = observable.compose(new Logger(call, extras));


            // Bind to the Android lifecycle
            if (null != lifecycleProvider) {
                // A null provider, or one that is neither an Activity nor a Fragment, leaves the
                // Observable unbound.
                if (lifecycleProvider instanceof Activity) {
                    observable = observable.compose(lifecycleProvider.bindUntilEvent(ActivityEvent.DESTROY));
                } else if (lifecycleProvider instanceof Fragment ||
                        lifecycleProvider instanceof android.app.Fragment) {
                    observable = observable.compose(lifecycleProvider.bindUntilEvent(FragmentEvent.DESTROY));
                }
            }

            return observable;
        }
    }
}
