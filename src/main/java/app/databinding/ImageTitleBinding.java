/*
 * Binds an icon and a label that sit under a ConstraintLayout root. The binding is built either by
 * inflating R.layout.image_title or from an existing view. Every path ends in bind, which returns
 * only when both children exist.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageTitleBinding implements ViewBinding {

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootView;

    @NonNull
    public final ImageView iconView;
    @NonNull
    public final TextView labelView;
    private ImageTitleBinding(
            @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView
            , @NonNull ImageView iconView
            , @NonNull TextView labelView
    ) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.labelView = labelView;
    }

    @NonNull
    public static ImageTitleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImageTitleBinding bind(@NonNull View view) {
        // the first required child that is missing is reported by its resource name
        int id;
        missingId: {
            // The icon is looked up first, so when both children are missing the error names
            // icon_view_2.
            id = R.id.icon_view_2;
            ImageView iconView = ViewBindings.findChildViewById(view, id);
            if (iconView == null) {
                break missingId;
            }

            id = R.id.label_view;
            TextView labelView = ViewBindings.findChildViewById(view, id);
            if (labelView == null) {
                break missingId;
            }

            // A root of any type other than ConstraintLayout throws ClassCastException here.
            return new ImageTitleBinding((androidx.constraintlayout.widget.ConstraintLayout) view
                    , iconView, labelView);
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
    public static ImageTitleBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is inflated against parent only for its layout params and then added by hand if
        // asked. addView is called on parent directly, so attachToParent true requires a non-null
        // parent.
        View root = inflater.inflate(R.layout.image_title, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }
}
