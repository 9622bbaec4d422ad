/*
 * Wraps a layout of four text views under a ConstraintLayout root. Both inflate overloads build
 * R.layout.four_text and finish in bind. bind finds the four children by id and rejects the view
 * if any one is missing. bind can also be called directly on a view inflated elsewhere.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FourTextBinding implements ViewBinding {

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final android.widget.TextView statusView;
    @NonNull
    public final android.widget.TextView subtitleView;
    @NonNull
    public final android.widget.TextView timeView;
    @NonNull
    public final android.widget.TextView titleView;
    /**
     * The parameter order (title, subtitle, time, status) differs from the field order. Assignment
     * is by name, so each field still gets the view bind looked up for it.
     */
    private FourTextBinding(
            @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView
            , @NonNull android.widget.TextView titleView
            , @NonNull android.widget.TextView subtitleView
            , @NonNull android.widget.TextView timeView
            , @NonNull android.widget.TextView statusView
    ) {
        this.rootView = rootView;
        this.statusView = statusView;
        this.subtitleView = subtitleView;
        this.timeView = timeView;
        this.titleView = titleView;
    }

    @NonNull
    public static FourTextBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the root gets no layout params from a container and is left
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FourTextBinding bind(@NonNull View view) {
        // the first required child that is missing is reported by its resource name
        int id;
        missingId: {
            id = R.id.title_view;
            android.widget.TextView titleView = ViewBindings.findChildViewById(view, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.subtitle_view_2;
            android.widget.TextView subtitleView = ViewBindings.findChildViewById(view, id);
            if (subtitleView == null) {
                break missingId;
            }

            id = R.id.time_view;
            android.widget.TextView timeView = ViewBindings.findChildViewById(view, id);
            if (timeView == null) {
                break missingId;
            }

            // statusView is filled from R.id.title_text, not from an id named after status.
            id = R.id.title_text;
            android.widget.TextView statusView = ViewBindings.findChildViewById(view, id);
            if (statusView == null) {
                break missingId;
            }

            // The cast requires the root to be a ConstraintLayout. Any other root type fails here
            // with ClassCastException, even after all four children were found.
            return new FourTextBinding((androidx.constraintlayout.widget.ConstraintLayout) view
                    , titleView, subtitleView, timeView, statusView);
        }
        String missingId2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId2));
    }

    @Override
    public @NonNull
    androidx.constraintlayout.widget.ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FourTextBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing parent with attachToRoot false lets the inflater build layout params from parent
        // without adding the view. The optional addView below does the adding, so parent must be
        // non-null whenever attachToParent is true.
        View root = inflater.inflate(R.layout.four_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
