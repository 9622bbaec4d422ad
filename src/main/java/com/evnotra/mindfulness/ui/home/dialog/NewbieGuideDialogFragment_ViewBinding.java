/*
 * Wires two required views of the fragment's layout to the same onClickNewUser handler through
 * debouncing listeners. Both views are kept in fields so that unbind, which may run only once, can
 * remove the listeners.
 */
package com.evnotra.mindfulness.ui.home.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class NewbieGuideDialogFragment_ViewBinding
        implements Unbinder {
    private NewbieGuideDialogFragment target;
    private View firstView;
    private View secondView;

    public NewbieGuideDialogFragment_ViewBinding(final NewbieGuideDialogFragment fragment, View source) {
        target = fragment;

        View view = Utils.findRequiredView(source, 2131296368, "method 'onClickNewUser'");
        firstView = view;
        // DebouncingOnClickListener drops further clicks until a posted re-enable has run on the
        // main thread, so a quick double tap calls onClickNewUser once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onClickNewUser(clicked);
            }
        });
        // Overwriting source is valid only because this is the last lookup; any lookup added after
        // it would search inside the second view.
        source = Utils.findRequiredView(source, 2131297060, "method 'onClickNewUser'");
        secondView = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                fragment.onClickNewUser(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        firstView.setOnClickListener(null);
        firstView = null;
        secondView.setOnClickListener(null);
        secondView = null;
    }
}
