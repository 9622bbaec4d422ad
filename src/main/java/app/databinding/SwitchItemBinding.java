/*
 * Wraps the switch_item layout, whose root is a ConstraintLayout, and holds a nested
 * ConstraintLayout, an icon, an ShSwitchView and two text views found by id. The inflate overloads
 * funnel into bind, which looks up each child under the root in a fixed order and either builds an
 * instance or throws naming the first absent id. No variables or rebinding are involved, and the
 * fields are fixed once construction finishes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.ShSwitchView;

public final class SwitchItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout content;

    @NonNull
    public final ImageView icon;

    @NonNull
    public final ShSwitchView switchView;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView subtitleView;

    private SwitchItemBinding(@NonNull ConstraintLayout rootView,
            @NonNull ConstraintLayout content, @NonNull ImageView icon,
            @NonNull ShSwitchView switchView, @NonNull TextView titleView,
            @NonNull TextView subtitleView) {
        this.rootView = rootView;
        this.content = content;
        this.icon = icon;
        this.switchView = switchView;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment, so the caller adds getRoot() to a view tree.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static SwitchItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating detached keeps the returned view the layout root rather than the parent.
        // Attaching is then manual and needs a non-null parent when attachToParent is true.
        View root = inflater.inflate(R.layout.switch_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static SwitchItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; on a miss, id holds the missing view's id.
        int id;
        // A failed lookup breaks out of the labeled block past the return, going straight to the
        // throw.
        missingId: {
            id = R.id.content;
            ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }

            id = R.id.icon;
            ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (icon == null) {
                break missingId;
            }

            id = R.id.switchView;
            // The cast requires the view with this id to be an ShSwitchView; another widget type
            // fails here with ClassCastException rather than through the missing-view path.
            ShSwitchView switchView = (ShSwitchView) ViewBindings.findChildViewById(rootView, id);
            if (switchView == null) {
                break missingId;
            }

            id = R.id.titleView;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.subtitleView;
            TextView subtitleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (subtitleView == null) {
                break missingId;
            }

            // rootView itself must be a ConstraintLayout, or this cast fails even after all five
            // children were found.
            return new SwitchItemBinding((ConstraintLayout) rootView, content, icon, switchView,
                    titleView, subtitleView);
        }
        // getResourceName turns the numeric id into its full resource name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
