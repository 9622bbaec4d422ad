/*
 * Supplies the picture selector's ImageEngine with Glide-backed loading through one shared
 * instance from getInstance. Each load method first checks the context with
 * ActivityCompatHelper.assertValidRequest and does nothing when the check fails, then builds a
 * Glide request that differs only in decoding, size and transforms. pauseRequests and
 * resumeRequests pass straight to Glide for the given context without that check.
 */
package com.evnotra.mindfulness.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

public class GlideImageEngine implements ImageEngine {

    private GlideImageEngine() {
    }

    private static GlideImageEngine instance;

    /**
     * Lazily creates the single instance; the second null check inside the lock stops two threads
     * that both saw null from each creating one.
     */
    public static GlideImageEngine getInstance() {
        if (instance == null) {
            synchronized (GlideImageEngine.class) {
                if (instance == null) {
                    instance = new GlideImageEngine();
                }
            }
        }
        return instance;
    }

    /**
     * Decoded as a bitmap at 180x180 scaled by 0.5, so Glide requests 90x90 pixels, then
     * center-cropped and given 8-pixel rounded corners in that order so the corners are cut from
     * the cropped square.
     */
    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .asBitmap()
                .load(url)
                .override(180, 180)
                .sizeMultiplier(0.5f)
                .transform(new CenterCrop(), new RoundedCorners(8))
                .placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    /**
     * Grid cells load at a fixed 200x200 and are center-cropped; the placeholder shows until the
     * image arrives.
     */
    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .override(200, 200)
                .centerCrop()
                .placeholder(com.luck.picture.lib.R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    /**
     * With no size override, Glide sizes the request from the ImageView itself.
     */
    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        Glide.with(context)
                .load(url)
                .into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return;
        }
        // The size comes from the caller's maxWidth and maxHeight. The target's failure callback
        // has an empty body.
        Glide.with(context)
                .asBitmap()
                .override(maxWidth, maxHeight)
                .load(url)
                .into(new CustomTarget() {
                    @Override
                    public void onResourceReady(Object resource, Transition transition) {
                        imageView.setImageBitmap((Bitmap) resource);
                    }

                    // When the request is cleared, the earlier bitmap is replaced with the
                    // placeholder so the view stops showing a bitmap Glide may reuse.
                    @Override
                    public void onLoadCleared(Drawable placeholder) {
                        imageView.setImageDrawable(placeholder);
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {

                    }
                });
    }
}
