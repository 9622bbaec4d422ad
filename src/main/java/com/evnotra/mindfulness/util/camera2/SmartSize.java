/*
 * Wraps a Size and records its longer and shorter sides whatever the orientation, so 720x1280 and
 * 1280x720 both give long side 1280 and short side 720, printed as SmartSize(1280x720).
 */
package com.evnotra.mindfulness.util.camera2;

import android.util.Size;

/**
 * SmartSize封装Size，记录较长边和较短边。
 */
public final class SmartSize {

    private int longSide;//长边
    private int shortSide;//短边
    private Size size;

    public SmartSize(int width, int height) {
        size = new Size(width, height);
        longSide = Math.max(size.getWidth(), size.getHeight());
        shortSide = Math.min(size.getWidth(), size.getHeight());
    }

    @Override
    public String toString() {
        return "SmartSize(" + longSide + "x" + shortSide + ")";
    }
}
