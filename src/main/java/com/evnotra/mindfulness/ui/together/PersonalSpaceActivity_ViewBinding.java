/*
 * Connects PersonalSpaceActivity to its layout with ButterKnife. The constructor finds the back
 * icon and the setting text in the source view and sends a click on either one to the activity's
 * onClick(View), which can tell the two apart by the view it receives. unbind() later removes both
 * listeners and drops every reference, and it may run only once.
 */
package com.evnotra.mindfulness.ui.together;

import android.view.View;

import com.evnotra.mindfulness.R;

import butterknife.Unbinder;
import butterknife.internal.Utils;

/**
 * Description : PersonalSpaceActivity_ViewBinding
 */
public final class PersonalSpaceActivity_ViewBinding implements Unbinder {
    private PersonalSpaceActivity target;

    private View backView;
    private View settingView;

    public PersonalSpaceActivity_ViewBinding(PersonalSpaceActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if this id is absent under source, and the quoted text names the
        // binding in that error message.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
        backView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onClick'");
        settingView = view;
        view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        // A null target marks bindings that are already released, so a second call fails loudly
        // instead of passing silently.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The listeners capture the constructor's target parameter, not this field, so clicks stop
        // reaching the activity only once the listeners are cleared.
        backView.setOnClickListener(null);
        backView = null;
        settingView.setOnClickListener(null);
        settingView = null;
    }
}
