package com.evnotra.mindfulness;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

import java.io.File;
import java.net.URL;

/**
 * A RequestBuilder whose chainable methods return AppRequestBuilder, so callers can chain without
 * casting. Each cast holds because the superclass returns this builder or a clone of it. The raw
 * RequestBuilder type leaves the resource type unchecked.
 */
public class AppRequestBuilder extends RequestBuilder implements Cloneable {

    /**
     * Package-private, because instances are made by AppRequestManager, which passes itself as the
     * manager.
     */
    AppRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppRequestBuilder o0(boolean skip) {
        return (AppRequestBuilder) super.o0(skip);
    }

    @Override
    public AppRequestBuilder p0(RequestListener listener) {
        return (AppRequestBuilder) super.p0(listener);
    }

    /**
     * Merges the given options into this builder's options and keeps the builder type.
     */
    @Override
    public AppRequestBuilder apply(BaseRequestOptions options) {
        return (AppRequestBuilder) super.apply(options);
    }

    @Override
    public AppRequestBuilder c() {
        return (AppRequestBuilder) super.c();
    }

    /**
     * Cloning keeps the runtime class, so the cast holds.
     */
    @Override
    public AppRequestBuilder clone() {
        return (AppRequestBuilder) super.clone();
    }

    @Override
    public AppRequestBuilder decode(Class resourceClass) {
        return (AppRequestBuilder) super.decode(resourceClass);
    }

    @Override
    public AppRequestBuilder diskCacheStrategy(DiskCacheStrategy strategy) {
        return (AppRequestBuilder) super.diskCacheStrategy(strategy);
    }

    /**
     * A renamed wrapper around the inherited h call that only narrows the return type.
     */
    public AppRequestBuilder presetOption() {
        return (AppRequestBuilder) super.h();
    }

    @Override
    public AppRequestBuilder downsample(DownsampleStrategy downsampleStrategy) {
        return (AppRequestBuilder) super.downsample(downsampleStrategy);
    }

    @Override
    public AppRequestBuilder j(int resourceId) {
        return (AppRequestBuilder) super.j(resourceId);
    }

    @Override
    public AppRequestBuilder k(Drawable drawable) {
        return (AppRequestBuilder) super.k(drawable);
    }

    /**
     * A wrapper around format that narrows the return type.
     */
    public AppRequestBuilder withDecodeFormat(DecodeFormat format) {
        return (AppRequestBuilder) super.format(format);
    }

    @Override
    public AppRequestBuilder C0(RequestListener requestListener) {
        return (AppRequestBuilder) super.C0(requestListener);
    }

    @Override
    public AppRequestBuilder load(Bitmap bitmap) {
        return (AppRequestBuilder) super.load(bitmap);
    }

    @Override
    public AppRequestBuilder load(Drawable drawable) {
        return (AppRequestBuilder) super.load(drawable);
    }

    @Override
    public AppRequestBuilder load(Uri uri) {
        return (AppRequestBuilder) super.load(uri);
    }

    @Override
    public AppRequestBuilder load(File file) {
        return (AppRequestBuilder) super.load(file);
    }

    @Override
    public AppRequestBuilder load(Integer resourceId) {
        return (AppRequestBuilder) super.load(resourceId);
    }

    /**
     * The load overloads differ only in model type, and each returns the narrowed builder. An
     * overload added to the superclass needs a matching one here.
     */
    @Override
    public AppRequestBuilder load(Object model) {
        return (AppRequestBuilder) super.load(model);
    }

    @Override
    public AppRequestBuilder load(String string) {
        return (AppRequestBuilder) super.load(string);
    }

    @Override
    public AppRequestBuilder load(URL url) {
        return (AppRequestBuilder) super.load(url);
    }

    @Override
    public AppRequestBuilder load(byte[] model) {
        return (AppRequestBuilder) super.load(model);
    }

    @Override
    public AppRequestBuilder R() {
        return (AppRequestBuilder) super.R();
    }

    @Override
    public AppRequestBuilder S(boolean useUnlimitedSourceGeneratorsPool) {
        return (AppRequestBuilder) super.S(useUnlimitedSourceGeneratorsPool);
    }

    @Override
    public AppRequestBuilder T() {
        return (AppRequestBuilder) super.T();
    }

    @Override
    public AppRequestBuilder U() {
        return (AppRequestBuilder) super.U();
    }

    @Override
    public AppRequestBuilder V() {
        return (AppRequestBuilder) super.V();
    }

    @Override
    public AppRequestBuilder override(int overrideWidth, int overrideHeight) {
        return (AppRequestBuilder) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public AppRequestBuilder Z(int resourceId) {
        return (AppRequestBuilder) super.Z(resourceId);
    }

    @Override
    public AppRequestBuilder a0(Drawable drawable) {
        return (AppRequestBuilder) super.a0(drawable);
    }

    @Override
    public AppRequestBuilder priority(Priority priority) {
        return (AppRequestBuilder) super.priority(priority);
    }

    @Override
    public AppRequestBuilder set(Option option, Object value) {
        return (AppRequestBuilder) super.set(option, value);
    }

    @Override
    public AppRequestBuilder signature(Key signature) {
        return (AppRequestBuilder) super.signature(signature);
    }

    @Override
    public AppRequestBuilder sizeMultiplier(float sizeMultiplier) {
        return (AppRequestBuilder) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public AppRequestBuilder i0(boolean isCacheable) {
        return (AppRequestBuilder) super.i0(isCacheable);
    }

    @Override
    public AppRequestBuilder j0(Transformation transformation) {
        return (AppRequestBuilder) super.j0(transformation);
    }

    /**
     * The varargs transformations are passed through unchanged as one array.
     */
    @Override
    public AppRequestBuilder n0(Transformation... transformations) {
        return (AppRequestBuilder) super.n0(transformations);
    }
}
