package com.evnotra.lib.utilandview.view.xtablayout;

import android.view.animation.Interpolator;

import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

public abstract class TabAnimUtils {
    public static final Interpolator interpolator = new FastOutSlowInInterpolator();    //插值器

    /**
     * 直线函数取值
     *
     * @param startValue 起始点
     * @param endValue   结束点
     * @param fraction   (0至1)
     */
    public static int lerp(int startValue, int endValue, float fraction) {
        // Rounds only the offset: lerp(10, 20, 0.25f) = 10 + round(2.5) = 13. Fractions outside 0
        // to 1 extrapolate.
        return startValue + Math.round(fraction * (endValue - startValue));
    }
}
