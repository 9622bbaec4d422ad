/*
 * Hooks the tv_open_or_close view inside TrendsMeditationChartView to the chart view's
 * openOrClose() through a debounced ButterKnife click listener. unbind() detaches that listener
 * once, and a second call throws IllegalStateException.
 */
package com.evnotra.mindfulness.widget.trends;

import android.view.View;

import com.evnotra.mindfulness.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Description : TrendsMeditationChartView_ViewBinding
 */
public final class TrendsMeditationChartView_ViewBinding implements Unbinder {
    private TrendsMeditationChartView target;

    private View openOrCloseView;

    public TrendsMeditationChartView_ViewBinding(TrendsMeditationChartView target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.tv_open_or_close, "method 'openOrClose'");
        openOrCloseView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is not passed on because openOrClose() takes no argument.
                target.openOrClose();
            }
        });
    }

    @Override
    public void unbind() {
        // The null check turns a repeated unbind into an error instead of a silent no-op.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        openOrCloseView.setOnClickListener(null);
        openOrCloseView = null;
    }
}
