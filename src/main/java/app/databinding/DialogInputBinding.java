/*
 * Holds typed references to the dialog_input layout's root and its seven required children: a
 * submit button, an edit field, a frame, an icon, an actions row and two text views. inflate
 * creates the tree and passes it to bind, which finds each child by id and either builds the
 * instance or throws naming the first missing id. The private constructor makes bind the only
 * route to an instance, so no public field is null.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class DialogInputBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonSubmit;

    @NonNull
    public final EditText editInput;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final ImageView imageIcon;

    @NonNull
    public final LinearLayout layoutActions;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    private DialogInputBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonSubmit,
            @NonNull EditText editInput, @NonNull FrameLayout frameContainer,
            @NonNull ImageView imageIcon, @NonNull LinearLayout layoutActions,
            @NonNull TextView textOne, @NonNull TextView textTwo) {
        this.rootView = rootView;
        this.buttonSubmit = buttonSubmit;
        this.editInput = editInput;
        this.frameContainer = frameContainer;
        this.imageIcon = imageIcon;
        this.layoutActions = layoutActions;
        this.textOne = textOne;
        this.textTwo = textTwo;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with no parent and no attach, leaving the root without container layout
        // params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogInputBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Passing the parent with attach false lets the inflater derive layout params from it,
        // while attaching is done explicitly below.
        View root = inflater.inflate(R.layout.dialog_input, parent, false);
        if (attachToParent) {
            // A true attachToParent needs a non-null parent, because addView is invoked on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DialogInputBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // A failed lookup leaves id set to the missing view's id and jumps past the return to the
        // throw below.
        missingId: {
            id = R.id.button_submit;
            Button buttonSubmit = (Button) ViewBindings.findChildViewById(rootView, id);
            if (buttonSubmit == null) {
                break missingId;
            }

            id = R.id.edit_input;
            EditText editInput = (EditText) ViewBindings.findChildViewById(rootView, id);
            if (editInput == null) {
                break missingId;
            }

            id = R.id.frame_layout_3;
            FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.icon_image;
            ImageView imageIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageIcon == null) {
                break missingId;
            }

            id = R.id.layout_actions;
            LinearLayout layoutActions = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutActions == null) {
                break missingId;
            }

            id = R.id.text_one;
            TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.title_text;
            TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            // Only reached after all seven lookups succeed; a root that is not a ConstraintLayout
            // fails here with ClassCastException.
            return new DialogInputBinding((ConstraintLayout) rootView, buttonSubmit, editInput,
                    frameContainer, imageIcon, layoutActions, textOne, textTwo);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // Missing views are reported as NullPointerException carrying the resource name, from bind
        // and from both inflate overloads.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
