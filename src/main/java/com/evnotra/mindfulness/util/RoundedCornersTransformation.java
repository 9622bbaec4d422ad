/*
 * Glide bitmap transformation that center-crops an image to the requested size, then paints it
 * onto a same-sized ARGB_8888 bitmap with rounded corners. The corner radius is given in dp and
 * converted to pixels once, at construction, using the system display density. transform does the
 * crop and passes the result to toRoundedBitmap, which takes a bitmap from Glide's pool when one
 * is available.
 */
package com.evnotra.mindfulness.util;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.security.MessageDigest;

public class RoundedCornersTransformation extends BitmapTransformation {

    /**
     * The radius of the corners in pixels.
     */
    private float radius;

    public RoundedCornersTransformation(int radiusDp) {
        // System density rather than an activity's metrics, so no Context is needed; for example,
        // 8 dp at density 2.75 gives a 22 px radius.
        final float scale = Resources.getSystem().getDisplayMetrics().density;
        this.radius = radiusDp * scale;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    private Bitmap toRoundedBitmap(BitmapPool pool, Bitmap source) {
        if (source == null) {
            return null;
        }
        // Result matches the source size, so the CLAMP shader maps source pixels one to one and
        // clamping never shows.
        Bitmap result = pool.get(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        if (result == null) {
            // Falls back to a new bitmap when the pool returns none.
            result = Bitmap.createBitmap(source.getWidth(), source.getHeight(), Bitmap.Config.ARGB_8888);
        }
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        paint.setAntiAlias(true);
        RectF rectF = new RectF(0f, 0f, source.getWidth(), source.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);
        return result;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        // Cropping first means the corners are rounded on the final output size, not on the
        // original image.
        final Bitmap transformed = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        return toRoundedBitmap(pool, transformed);
    }
}
