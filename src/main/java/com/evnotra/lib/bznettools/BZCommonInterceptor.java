package com.evnotra.lib.bznettools;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Common interceptor of the API: each request is sent to the host its "base-url" header names
 * ({@link #resetHost}), carries the common parameters (__P, version, uid, access_token, …) and the
 * app's user agent.
 */
public abstract class BZCommonInterceptor implements Interceptor {
    private final Context context;
    /** Set per request by subclasses (by reflection on this field's name). */
    private String userAgent;

    public BZCommonInterceptor(Context context) {
        this.context = context;
        this.userAgent = getUserAgent(context);
    }

    public abstract String get__P(Context context);

    public abstract String get__P2(Context context);

    public abstract String getUserAgent(Context context);

    public abstract String get__L(Context context);

    public abstract String getAppVersionName(Context context);

    public abstract int getUID(Context context);

    public abstract String getAccessToken(Context context, String baseUrl);

    /**
     * Picks the request's host; the default keeps the host it was built with.
     */
    public void resetHost(Request request, HttpUrl.Builder builder) {
    }

    /**
     * Points the request at the scheme, host and port of the given base URL.
     */
    public void setHost(String baseUrl, HttpUrl.Builder builder) {
        HttpUrl base = HttpUrl.parse(baseUrl);
        if (base == null || builder == null) {
            return;
        }
        builder.scheme(base.scheme()).host(base.host()).port(base.port());
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        HttpUrl.Builder url = request.url().newBuilder();
        resetHost(request, url);
        addParam(url, "__P", get__P(context));
        addParam(url, "__P2", get__P2(context));
        addParam(url, "__L", get__L(context));
        addParam(url, "version", getAppVersionName(context));
        int uid = getUID(context);
        if (uid > 0) {
            url.addQueryParameter("uid", String.valueOf(uid));
        }
        addParam(url, "access_token", getAccessToken(context, request.url().toString()));
        Request.Builder builder = request.newBuilder().url(url.build()).removeHeader("base-url");
        if (!TextUtils.isEmpty(userAgent)) {
            builder.header("User-Agent", userAgent);
        }
        return chain.proceed(builder.build());
    }

    private static void addParam(HttpUrl.Builder url, String name, String value) {
        if (!TextUtils.isEmpty(value)) {
            url.addQueryParameter(name, value);
        }
    }
}
