/*
 * Wraps the button_group layout, whose root is a LinearLayout, and holds its three buttons and two
 * text views found by id. Both inflate overloads funnel into bind, which looks up each child under
 * the given root and either builds an instance or throws if any one is absent. There are no
 * variables or rebinds: the fields are fixed once the constructor runs, and getRoot returns the
 * root passed to bind.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;

public final class ButtonGroupBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final Button firstButton;

    @NonNull
    public final Button secondButton;

    @NonNull
    public final Button thirdButton;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final TextView messageView;

    private ButtonGroupBinding(@NonNull LinearLayout rootView, @NonNull Button firstButton,
            @NonNull Button secondButton, @NonNull Button thirdButton,
            @NonNull TextView titleView, @NonNull TextView messageView) {
        this.rootView = rootView;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.thirdButton = thirdButton;
        this.titleView = titleView;
        this.messageView = messageView;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ButtonGroupBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as inflating with no parent and no attachment, so the caller must add getRoot() to
        // a view tree itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ButtonGroupBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false even when attaching, because inflate would otherwise
        // return the parent rather than the layout root, and bind needs the layout root. Attaching
        // is then done by hand, which requires a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.button_group, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ButtonGroupBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; on a miss, id holds the missing view's id.
        int id;
        // Any failed lookup breaks out of the labeled block past the return, so control goes
        // straight to the throw below.
        missingId: {
            id = R.id.firstButton;
            Button firstButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (firstButton == null) {
                break missingId;
            }

            id = R.id.secondButton;
            Button secondButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (secondButton == null) {
                break missingId;
            }

            id = R.id.thirdButton;
            Button thirdButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (thirdButton == null) {
                break missingId;
            }

            id = R.id.title_view;
            TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (titleView == null) {
                break missingId;
            }

            id = R.id.message_view;
            TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (messageView == null) {
                break missingId;
            }

            // The cast requires rootView to be a LinearLayout; any other root type fails here with
            // ClassCastException even when all five children were found.
            return new ButtonGroupBinding((LinearLayout) rootView, firstButton, secondButton,
                    thirdButton, titleView, messageView);
        }
        // getResourceName turns the numeric id into its full resource name, so the exception
        // message names the view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
