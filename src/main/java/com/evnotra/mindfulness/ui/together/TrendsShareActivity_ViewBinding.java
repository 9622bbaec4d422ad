/*
 * Binds the close button in TrendsShareActivity's layout to the activity's no-argument onClick()
 * through a debounced ButterKnife listener. unbind() removes that listener once and rejects any
 * second call.
 */
package com.evnotra.mindfulness.ui.together;

import android.view.View;

import com.evnotra.mindfulness.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Description : TrendsShareActivity_ViewBinding
 */
public final class TrendsShareActivity_ViewBinding implements Unbinder {
    private TrendsShareActivity target;

    private View closeView;

    public TrendsShareActivity_ViewBinding(TrendsShareActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.btn_close, "method 'onClick'");
        closeView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The clicked view is dropped here because this handler takes no argument.
                target.onClick();
            }
        });
    }

    @Override
    public void unbind() {
        // A null target means unbind already ran, so the call throws instead of clearing the view
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        closeView.setOnClickListener(null);
        closeView = null;
    }
}
