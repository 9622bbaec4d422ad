package com.rd;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stand-in for PageIndicatorView (com.rd.PageIndicatorView), which no registry here serves. The app
 * only places it in a layout; it is a plain view that draws nothing. Styleable attributes are not
 * read.
 */
public class PageIndicatorView extends View {
    public PageIndicatorView(Context context) {
        super(context);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
