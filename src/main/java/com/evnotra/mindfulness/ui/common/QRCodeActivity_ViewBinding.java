/*
 * Connects one required view in the activity's layout to its onClick method through a debouncing
 * listener. unbind detaches that listener so the view stops calling back into the activity.
 */
package com.evnotra.mindfulness.ui.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class QRCodeActivity_ViewBinding
        implements Unbinder {
    private QRCodeActivity target;
    private View clickView;

    public QRCodeActivity_ViewBinding(final QRCodeActivity activity, View source) {
        target = activity;

        // findRequiredView throws if the id is absent, so a missing view fails when binding rather
        // than on a click.
        source = Utils.findRequiredView(source, 2131296609, "method 'onClick'");
        clickView = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onClick(view);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        clickView.setOnClickListener(null);
        clickView = null;
    }
}
