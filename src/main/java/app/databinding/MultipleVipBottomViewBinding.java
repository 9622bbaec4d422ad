/*
 * Binds the dialog_2 layout. Both inflate overloads inflate that layout and pass its root to bind,
 * which looks up seven required children by id in a fixed order. When all are found, bind wraps
 * them with the root in a holder whose fields are set once and never change. The only state is
 * those final fields, so a binding can be reused for as long as its view tree lives.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


/**
 * View binding for a dialog layout whose root must be a ConstraintLayout; bind requires all seven
 * children.
 */
public final class MultipleVipBottomViewBinding implements ViewBinding {

    public final Button button;
    public final CheckBox checkBox;
    public final Group group;
    public final RecyclerView list;
    public final TextView titleText;
    public final TextView subtitleText;
    private final ConstraintLayout rootLayout;
    public final TextView hintText;

    /**
     * Parameters are positional: textView, textView2 and textView3 become titleText, subtitleText
     * and hintText, filled from name_view, description_view and status_view. Reordering arguments
     * in bind would silently swap these fields, since all three have the same type.
     */
    private MultipleVipBottomViewBinding(ConstraintLayout constraintLayout, Button button, CheckBox checkBox, Group group, RecyclerView recyclerView, TextView textView, TextView textView2, TextView textView3) {
        this.rootLayout = constraintLayout;
        this.button = button;
        this.checkBox = checkBox;
        this.group = group;
        this.list = recyclerView;
        this.titleText = textView;
        this.subtitleText = textView2;
        this.hintText = textView3;
    }

    @NonNull
    public static MultipleVipBottomViewBinding bind(@NonNull View view) {
        // id always holds the id being looked up, so the exception names the first missing child.
        int id = R.id.button;
        Button button = (Button) ViewBindings.findChildViewById(view, R.id.button);
        // Each null result skips every remaining nested block and falls through to the throw
        // below, so later children are never looked up once one is missing.
        if (button != null) {
            id = R.id.agree_check_box;
            CheckBox checkBox = (CheckBox) ViewBindings.findChildViewById(view, R.id.agree_check_box);
            if (checkBox != null) {
                id = R.id.group_2;
                Group group = (Group) ViewBindings.findChildViewById(view, R.id.group_2);
                if (group != null) {
                    id = R.id.list_3;
                    RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(view, R.id.list_3);
                    if (recyclerView != null) {
                        id = R.id.name_view;
                        TextView textView = (TextView) ViewBindings.findChildViewById(view, R.id.name_view);
                        if (textView != null) {
                            id = R.id.description_view;
                            TextView textView2 = (TextView) ViewBindings.findChildViewById(view, R.id.description_view);
                            if (textView2 != null) {
                                id = R.id.status_view;
                                TextView textView3 = (TextView) ViewBindings.findChildViewById(view, R.id.status_view);
                                if (textView3 != null) {
                                    // The cast throws ClassCastException if the given root is not
                                    // a ConstraintLayout.
                                    return new MultipleVipBottomViewBinding((ConstraintLayout) view, button, checkBox, group, recyclerView, textView, textView2, textView3);
                                }
                            }
                        }
                    }
                }
            }
        }
        // For example, if agree_check_box is absent, id was set to R.id.agree_check_box before
        // that lookup, so the message names that resource rather than button or any later child.
        String string2 = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(string2));
    }

    @NonNull
    public static MultipleVipBottomViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // No parent and no attach, so the root's XML layout parameters are not applied.
        return MultipleVipBottomViewBinding.inflate(layoutInflater, null, false);
    }

    @NonNull
    public static MultipleVipBottomViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean bl) {
        // Passing the parent lets its layout parameters apply to the root without attaching it. A
        // null parent with bl true throws NullPointerException at addView.
        View view = layoutInflater.inflate(R.layout.dialog_2, viewGroup, false);
        // When bl is true, the root is added to viewGroup before bind runs. A missing child then
        // throws while the root is already attached to the parent.
        if (bl) {
            viewGroup.addView(view);
        }
        return MultipleVipBottomViewBinding.bind(view);
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the same view given to bind, now typed as ConstraintLayout, so callers can
        // attach or show it without casting.
        return this.rootLayout;
    }
}
