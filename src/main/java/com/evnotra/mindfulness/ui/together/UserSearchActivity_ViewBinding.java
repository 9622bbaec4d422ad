/*
 * Connects the back icon of UserSearchActivity's layout to the activity's onClickBack() through a
 * ButterKnife listener that debounces repeat taps. unbind() undoes this binding and may be called
 * only once.
 */
package com.evnotra.mindfulness.ui.together;

import android.view.View;

import com.evnotra.mindfulness.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Description : UserSearchActivity_ViewBinding
 */

public final class UserSearchActivity_ViewBinding implements Unbinder {
    private UserSearchActivity target;
    private View backView;

    public UserSearchActivity_ViewBinding(UserSearchActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClickBack'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickBack();
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The listener holds the constructor's target rather than this field, so removing the
        // listener is what actually stops later taps from reaching the activity.
        backView.setOnClickListener(null);
        backView = null;
    }
}
