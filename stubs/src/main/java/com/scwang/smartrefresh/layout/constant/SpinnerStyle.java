package com.scwang.smartrefresh.layout.constant;

/**
 * Stand-in for SmartRefreshLayout 1.x's SpinnerStyle: how a header or footer moves with the pull.
 * Translate moves it with the content; the fixed styles keep it in place behind or in front.
 */
public final class SpinnerStyle {
    public static final SpinnerStyle Translate = new SpinnerStyle(false);
    public static final SpinnerStyle Scale = new SpinnerStyle(false);
    public static final SpinnerStyle FixedBehind = new SpinnerStyle(true);
    public static final SpinnerStyle FixedFront = new SpinnerStyle(true);
    public static final SpinnerStyle MatchLayout = new SpinnerStyle(true);

    /** True when the view stays in place instead of moving with the content. */
    final boolean fixed;

    private SpinnerStyle(boolean fixed) {
        this.fixed = fixed;
    }

    public boolean isFixed() {
        return fixed;
    }
}
