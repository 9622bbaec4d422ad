/*
 * Wires three views of TogetherFragment's layout to the fragment's single onClick(View) handler
 * through debounced ButterKnife listeners: the user icon, the search field and the share icon.
 * Each view is kept in a field only so that unbind() can detach its listener later. After unbind()
 * all four fields are null, and a repeat call throws IllegalStateException.
 */
package com.evnotra.mindfulness.ui.together;

import android.view.View;

import com.evnotra.mindfulness.R;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Description : TogetherFragment_ViewBinding
 */

public final class TogetherFragment_ViewBinding implements Unbinder {
    private TogetherFragment target;

    private View userView;
    private View searchView;
    private View shareView;

    public TogetherFragment_ViewBinding(TogetherFragment target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_user, "method 'onClick'");
        userView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Only a click listener is set on the search field here, so a tap reaches onClick with
        // this view as its argument.
        view = Utils.findRequiredView(source, R.id.et_search, "method 'onClick'");
        searchView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_share, "method 'onClick'");
        shareView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // Each listener holds the constructor's target parameter rather than the field that was
        // just nulled, so clearing the listeners is what actually stops clicks reaching the
        // fragment.
        userView.setOnClickListener(null);
        userView = null;
        searchView.setOnClickListener(null);
        searchView = null;
        shareView.setOnClickListener(null);
        shareView = null;
    }
}
