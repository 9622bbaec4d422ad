/*
 * Attaches debouncing click listeners from four required views in the dialog's layout to its
 * single onClick method, each passing along the view that was tapped. The views are stored in
 * fields so unbind can strip their listeners, dropping the references those listeners hold to the
 * dialog; a null target marks a completed unbind.
 */
package com.evnotra.mindfulness.ui.room.dialog;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class RoomAnswerQuestionDialog_ViewBinding
        implements Unbinder {
    private RoomAnswerQuestionDialog target;
    private View firstView;
    private View secondView;
    private View thirdView;
    private View fourthView;

    public RoomAnswerQuestionDialog_ViewBinding(final RoomAnswerQuestionDialog dialog, View source) {
        target = dialog;

        // Each lookup searches from the original root; a missing id makes findRequiredView throw,
        // naming the onClick binding in its message.
        View view = Utils.findRequiredView(source, 2131296993, "method 'onClick'");
        firstView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, 2131296421, "method 'onClick'");
        secondView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        view = Utils.findRequiredView(source, 2131297122, "method 'onClick'");
        thirdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
        // source is overwritten only here, at the final lookup, so every earlier search started
        // from the root.
        source = Utils.findRequiredView(source, 2131297139, "method 'onClick'");
        fourthView = source;
        source.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                dialog.onClick(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        // A second call to unbind is rejected with an exception rather than ignored.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        target = null;

        firstView.setOnClickListener(null);
        firstView = null;
        secondView.setOnClickListener(null);
        secondView = null;
        thirdView.setOnClickListener(null);
        thirdView = null;
        fourthView.setOnClickListener(null);
        fourthView = null;
    }
}
