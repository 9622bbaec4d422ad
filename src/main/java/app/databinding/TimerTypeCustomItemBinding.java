/*
 * View binding for the icon_text layout: inflate builds the view tree and hands its root to bind,
 * which resolves the iconView and textView children by id and throws if either is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;

public final class TimerTypeCustomItemBinding implements ViewBinding {

    private final ConstraintLayout rootView;

    public final AppCompatImageView iconView;

    public final TextView textView;

    private TimerTypeCustomItemBinding(ConstraintLayout rootView, AppCompatImageView iconView, TextView textView) {
        this.rootView = rootView;
        this.iconView = iconView;
        this.textView = textView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static TimerTypeCustomItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static TimerTypeCustomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates detached and adds the view by hand, so the inflater returns the layout root
        // rather than the parent and bind always receives that root; attachToParent true requires
        // a non-null parent.
        final View root = inflater.inflate(R.layout.icon_text, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static TimerTypeCustomItemBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block lets a failed lookup jump past the success return to the shared
        // error, with id holding the first child found missing; iconView is checked before
        // textView.
        missingId: {
            final AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, R.id.iconView);
            if (iconView == null) {
                id = R.id.iconView;
                break missingId;
            }
            final TextView textView = ViewBindings.findChildViewById(rootView, R.id.textView);
            if (textView != null) {
                // The cast assumes the layout root is a ConstraintLayout; any other root type
                // throws ClassCastException.
                return new TimerTypeCustomItemBinding((ConstraintLayout) rootView, iconView, textView);
            }
            id = R.id.textView;
        }
        String missingId = String.format("Missing required view with ID: %s", rootView.getResources().getResourceName(id));
        throw new NullPointerException(missingId);
    }
}
