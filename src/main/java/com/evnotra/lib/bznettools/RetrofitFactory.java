package com.evnotra.lib.bznettools;

import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

/**
 * Builds the Retrofit instance of the API: the common interceptor (host, common parameters, user
 * agent), the envelope converter, and the RxJava2 adapter bound to the caller's lifecycle.
 */
public final class RetrofitFactory {
    private RetrofitFactory() {
    }

    public static Retrofit newInstance(String baseUrl, LifecycleProvider isolation,
                                       BZCommonInterceptor interceptor, Map extras) {
        OkHttpClient client = new OkHttpClient.Builder()
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS)
                .addInterceptor(interceptor)
                .build();
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(BaseFileConverterFactory.create())
                .addCallAdapterFactory(LifecycleCallAdapterFactory.create(isolation, extras))
                .build();
    }
}
