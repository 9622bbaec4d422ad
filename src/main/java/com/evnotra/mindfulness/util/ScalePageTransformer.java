/*
 * Scales ViewPager2 pages by their offset from the current page, shrinking them toward minScale
 * and moving the pivot so side pages shrink toward the centre page.
 */
package com.evnotra.mindfulness.util;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public class ScalePageTransformer implements ViewPager2.PageTransformer {

    private float minScale;

    public ScalePageTransformer(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void transformPage(View page, float position) {

        int width = page.getWidth();
        int height = page.getHeight();

        page.setPivotY(height >> 1);
        page.setPivotX(width >> 1);

        if (position < -1) {
            page.setScaleX(minScale);
            page.setScaleY(minScale);
            page.setPivotX(width);
        } else if (position <= 1) {
            if (position < 0) {
                // [-1,0)
                float scale = (1 + position) * (1 - minScale) + minScale;
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setPivotX(width * (0.5f * (1 - position)));
            } else {
                // [0,1]
                float scale = (1 - position) * (1 - minScale) + minScale;
                page.setScaleX(scale);
                page.setScaleY(scale);
                page.setPivotX(width * ((1 - position) * 0.5f));
            }
        } else {
            page.setPivotX(0);
            page.setScaleX(minScale);
            page.setScaleY(minScale);
        }

    }
}
