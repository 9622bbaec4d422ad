/*
 * Glide request manager subclass that hands out AppRequestBuilder instances and keeps its default
 * options as AppRequestOptions. Builder creation funnels through as. The asX and load overrides
 * only narrow the inherited results by casting.
 */
package com.evnotra.mindfulness;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.net.URL;

public class AppRequestManager extends RequestManager {

    /**
     * Arguments go unchanged to Glide's RequestManager, which ties this manager's requests to the
     * given lifecycle.
     */
    public AppRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    @Override
    protected void setRequestOptions(RequestOptions options) {
        // Plain RequestOptions are copied into a fresh AppRequestOptions through apply, so the
        // stored defaults are always of the app type. Options already of that type are stored as
        // given, without a copy.
        if (options instanceof AppRequestOptions) {
            super.setRequestOptions(options);
        } else {
            super.setRequestOptions(new AppRequestOptions().apply(options));
        }
    }

    /**
     * Every builder made here is an AppRequestBuilder. The casts in asBitmap, asDrawable, asGif and load hold only if
     * those inherited methods build through this override.
     */
    @Override
    public <ResourceType> AppRequestBuilder as(Class<ResourceType> resourceClass) {
        // Creates a new builder on each call and binds it to this manager, so the requests it
        // starts follow this manager's lifecycle.
        return new AppRequestBuilder(glide, this, resourceClass, context);
    }

    @Override
    public AppRequestBuilder asBitmap() {
        return (AppRequestBuilder) super.asBitmap();
    }

    @Override
    public AppRequestBuilder asDrawable() {
        return (AppRequestBuilder) super.asDrawable();
    }

    @Override
    public AppRequestBuilder asGif() {
        return (AppRequestBuilder) super.asGif();
    }

    /**
     * Like the other load overloads, the base call builds a drawable request and loads the model
     * into it, so the object returned is the one that as produced.
     */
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
}
