package com.github.jdsjlzx.progressindicator;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * Stand-in for LRecyclerView's AVLoadingIndicatorView (com.github.jdsjlzx.progressindicator), which
 * no registry here serves: an indeterminate spinner. Styleable attributes are not read.
 */
public class AVLoadingIndicatorView extends ProgressBar {
    public AVLoadingIndicatorView(Context context) {
        super(context);
        setIndeterminate(true);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setIndeterminate(true);
    }
}
