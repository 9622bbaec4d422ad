/*
 * Narrows Glide's fluent RequestBuilder API so each chained call returns AppRequestBuilder instead
 * of the base type, letting callers keep chaining the app-typed methods. Every method forwards to
 * the inherited implementation and casts the result. Each cast relies on that result being this
 * builder or a clone of it, since a clone keeps its runtime class. Builders are created by
 * AppRequestManager.as, which passes itself as the owning manager, and callers then chain load and
 * option calls. Two methods, presetOption and withDecodeFormat, add new names rather than
 * overriding inherited ones.
 */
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
 * Uses raw generic types throughout, so the transcoded resource type is not tracked at compile
 * time; the transcode class passed to the constructor decides it at run time.
 */
public class AppRequestBuilder extends RequestBuilder implements Cloneable {

    /**
     * Package-private, so only code in this package, such as AppRequestManager.as, can build one.
     * The Glide instance, owning manager, target resource class and context go unchanged to the
     * base builder.
     */
    AppRequestBuilder(Glide glide, RequestManager requestManager, Class transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    @Override
    public AppRequestBuilder useUnlimitedSourceGeneratorsPool(boolean skip) {
        return (AppRequestBuilder) super.useUnlimitedSourceGeneratorsPool(skip);
    }

    @Override
    public AppRequestBuilder addListener(RequestListener listener) {
        return (AppRequestBuilder) super.addListener(listener);
    }

    @Override
    public AppRequestBuilder apply(BaseRequestOptions options) {
        return (AppRequestBuilder) super.apply(options);
    }

    @Override
    public AppRequestBuilder centerCrop() {
        return (AppRequestBuilder) super.centerCrop();
    }

    /**
     * Redeclared with the narrow return type so a copied builder can still be chained as
     * AppRequestBuilder; the cast holds because cloning keeps the runtime class of this object.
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
     * A renamed wrapper around the inherited dontAnimate call that only narrows the return type.
     */
    public AppRequestBuilder presetOption() {
        return (AppRequestBuilder) super.dontAnimate();
    }

    @Override
    public AppRequestBuilder downsample(DownsampleStrategy downsampleStrategy) {
        return (AppRequestBuilder) super.downsample(downsampleStrategy);
    }

    @Override
    public AppRequestBuilder error(int resourceId) {
        return (AppRequestBuilder) super.error(resourceId);
    }

    @Override
    public AppRequestBuilder error(Drawable drawable) {
        return (AppRequestBuilder) super.error(drawable);
    }

    /**
     * Not an override: it forwards to the inherited format method under a different name, so
     * calling format directly still returns the base builder type.
     */
    public AppRequestBuilder withDecodeFormat(DecodeFormat format) {
        return (AppRequestBuilder) super.format(format);
    }

    @Override
    public AppRequestBuilder listener(RequestListener requestListener) {
        return (AppRequestBuilder) super.listener(requestListener);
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
     * The typed overloads around this one cover common model types; any other object goes through
     * this catch-all.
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
    public AppRequestBuilder lock() {
        return (AppRequestBuilder) super.lock();
    }

    @Override
    public AppRequestBuilder onlyRetrieveFromCache(boolean flag) {
        return (AppRequestBuilder) super.onlyRetrieveFromCache(flag);
    }

    @Override
    public AppRequestBuilder optionalCenterCrop() {
        return (AppRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public AppRequestBuilder optionalCenterInside() {
        return (AppRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public AppRequestBuilder optionalCircleCrop() {
        return (AppRequestBuilder) super.optionalCircleCrop();
    }

    /**
     * Both sizes go straight to the base builder; this class adds no checks on them.
     */
    @Override
    public AppRequestBuilder override(int overrideWidth, int overrideHeight) {
        return (AppRequestBuilder) super.override(overrideWidth, overrideHeight);
    }

    @Override
    public AppRequestBuilder placeholder(int resourceId) {
        return (AppRequestBuilder) super.placeholder(resourceId);
    }

    @Override
    public AppRequestBuilder placeholder(Drawable drawable) {
        return (AppRequestBuilder) super.placeholder(drawable);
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

    /**
     * The flag passes through unchanged; in Glide a true value makes the request bypass the memory
     * cache, whatever the parameter's name suggests.
     */
    @Override
    public AppRequestBuilder skipMemoryCache(boolean isCacheable) {
        return (AppRequestBuilder) super.skipMemoryCache(isCacheable);
    }

    @Override
    public AppRequestBuilder transform(Transformation transformation) {
        return (AppRequestBuilder) super.transform(transformation);
    }

    /**
     * Varargs form: all given transformations are handed to the base class together as one array.
     */
    @Override
    public AppRequestBuilder transform(Transformation... transformations) {
        return (AppRequestBuilder) super.transform(transformations);
    }
}
