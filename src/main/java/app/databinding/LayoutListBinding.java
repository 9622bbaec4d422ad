/*
 * Binds the views of R.layout.layout_list without data binding. bind looks up eight child views by
 * id under a ConstraintLayout root and keeps them in final fields, and getRoot returns that root.
 * Both inflate overloads inflate the layout and then hand its root to bind, so every instance
 * comes from bind and holds no null view. A missing view stops construction with a
 * NullPointerException that names the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;

public final class LayoutListBinding implements ViewBinding {

    /**
     * Kept private; callers reach it only through getRoot, which returns it typed as
     * ConstraintLayout.
     */
    private final ConstraintLayout rootView;

    public final Group groupView;

    public final RecyclerView recyclerView;

    public final TextView titleView;

    public final TextView subtitleView;

    public final TextView countView;

    public final TextView extraView;

    public final TextView footerView;

    public final View dividerView;

    private LayoutListBinding(ConstraintLayout rootView, Group groupView, RecyclerView recyclerView, TextView titleView, TextView subtitleView, TextView countView, TextView extraView, TextView footerView, View dividerView) {
        this.rootView = rootView;
        this.groupView = groupView;
        this.recyclerView = recyclerView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.countView = countView;
        this.extraView = extraView;
        this.footerView = footerView;
        this.dividerView = dividerView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static LayoutListBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is returned
        // detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static LayoutListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // With attachToRoot false, inflate returns the layout's own root rather than parent, and
        // bind needs that root. Attaching is then done by hand, so parent must be non-null
        // whenever attachToParent is true.
        final View root = inflater.inflate(R.layout.layout_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static LayoutListBinding bind(@NonNull View rootView) {
        int id;
        // In this labeled block, each lookup that finds nothing records its id and breaks out to
        // the throw below. Only the first missing id in this order is reported: for example, if
        // titleView and footerView are both absent, the message names titleView.
        missingId: {
            final Group groupView = ViewBindings.findChildViewById(rootView, R.id.groupView);
            if (groupView == null) {
                id = R.id.groupView;
                break missingId;
            }
            final RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, R.id.recyclerView);
            if (recyclerView == null) {
                id = R.id.recyclerView;
                break missingId;
            }
            final TextView titleView = ViewBindings.findChildViewById(rootView, R.id.titleView);
            if (titleView == null) {
                id = R.id.titleView;
                break missingId;
            }
            final TextView subtitleView = ViewBindings.findChildViewById(rootView, R.id.subtitleView);
            if (subtitleView == null) {
                id = R.id.subtitleView;
                break missingId;
            }
            final TextView countView = ViewBindings.findChildViewById(rootView, R.id.countView);
            if (countView == null) {
                id = R.id.countView;
                break missingId;
            }
            final TextView extraView = ViewBindings.findChildViewById(rootView, R.id.extraView);
            if (extraView == null) {
                id = R.id.extraView;
                break missingId;
            }
            final TextView footerView = ViewBindings.findChildViewById(rootView, R.id.footerView);
            if (footerView == null) {
                id = R.id.footerView;
                break missingId;
            }
            final View dividerView = ViewBindings.findChildViewById(rootView, R.id.dividerView);
            if (dividerView == null) {
                id = R.id.dividerView;
                break missingId;
            }
            // Reached only when all eight lookups succeeded. The cast requires the root view to be
            // a ConstraintLayout.
            return new LayoutListBinding((ConstraintLayout) rootView, groupView, recyclerView, titleView, subtitleView, countView, extraView, footerView, dividerView);
        }
        // getResourceName turns the numeric id into its readable resource name for the exception
        // message.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
