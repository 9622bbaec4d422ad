/*
 * View binding for the icon_text_3 layout: both inflate overloads funnel into bind, which resolves
 * three required children by id and wraps them with the ConstraintLayout root. The lookups run in
 * a fixed order, title_view_2, icon_view, then title_text, so when several are absent the error
 * names title_view_2.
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

public final class TimerTypeNamedItemBinding implements ViewBinding {

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView iconView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.TextView subtitleView;
    /**
     * Parameter order is root, title, icon, subtitle, which differs from the field order; the call
     * in bind passes titleView before iconView to match it.
     */
    private TimerTypeNamedItemBinding(
            @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView
            , @NonNull android.widget.TextView titleView
            , @NonNull androidx.appcompat.widget.AppCompatImageView iconView
            , @NonNull android.widget.TextView subtitleView
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @NonNull
    public static TimerTypeNamedItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimerTypeNamedItemBinding bind(@NonNull View view) {
        // the first required child that is missing is reported by its resource name
        int id;
        missingId: {
            // id is assigned before each lookup so that a break leaves it naming the view that was
            // not found.
            id = R.id.title_view_2;
            android.widget.TextView titleView = ViewBindings.findChildViewById(view, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.icon_view;
            androidx.appcompat.widget.AppCompatImageView iconView = ViewBindings.findChildViewById(view, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.title_text;
            android.widget.TextView subtitleView = ViewBindings.findChildViewById(view, id);
            if (subtitleView == null) {
                break missingId;
            }

            // The root cast requires the layout root to be a ConstraintLayout, otherwise
            // ClassCastException is thrown.
            return new TimerTypeNamedItemBinding((androidx.constraintlayout.widget.ConstraintLayout) view
                    , titleView, iconView, subtitleView);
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
    public static TimerTypeNamedItemBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup parent, boolean attachToParent) {
        // Always inflates detached and attaches by hand afterwards, so root is the inflated layout
        // root that bind expects; attachToParent true needs a non-null parent.
        View root = inflater.inflate(R.layout.icon_text_3, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
