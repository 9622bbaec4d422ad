/*
 * Holds typed references to the dialog_check layout's root and its eleven required children: a
 * button, a check box, two containers and seven text views. inflate builds the view tree and hands
 * it to bind, which looks up each child by id beneath the root and either returns a fully
 * populated instance or throws. Because the constructor is private, bind is the only path to an
 * instance, so every public field is non-null once one exists.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class DialogCheckBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button buttonConfirm;

    @NonNull
    public final CheckBox checkOption;

    @NonNull
    public final ConstraintLayout layoutBody;

    @NonNull
    public final LinearLayout layoutRow;

    @NonNull
    public final TextView textFive;

    @NonNull
    public final TextView textFour;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textSeven;

    @NonNull
    public final TextView textSix;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final TextView textTwo;

    /**
     * Stores the views exactly as bind found them; no lookup or check happens here.
     */
    private DialogCheckBinding(@NonNull ConstraintLayout rootView, @NonNull Button buttonConfirm,
            @NonNull CheckBox checkOption, @NonNull ConstraintLayout layoutBody,
            @NonNull LinearLayout layoutRow, @NonNull TextView textOne, @NonNull TextView textTwo,
            @NonNull TextView textThree, @NonNull TextView textFour, @NonNull TextView textFive,
            @NonNull TextView textSix, @NonNull TextView textSeven) {
        this.rootView = rootView;
        this.buttonConfirm = buttonConfirm;
        this.checkOption = checkOption;
        this.layoutBody = layoutBody;
        this.layoutRow = layoutRow;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
        this.textSix = textSix;
        this.textSeven = textSeven;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DialogCheckBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root gets no layout params from a container and is not
        // attached to one.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DialogCheckBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The parent is passed with attach set to false so the inflater can build the root's
        // layout params against it; the actual attach, if requested, happens separately below.
        View root = inflater.inflate(R.layout.dialog_check, parent, false);
        if (attachToParent) {
            // attachToParent true requires a non-null parent, since addView is called on it
            // directly.
            parent.addView(root);
        }
        // Binding runs after any attach, so when a child is missing the exception is thrown with
        // the root already added to the parent.
        return bind(root);
    }

    @NonNull
    public static DialogCheckBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out of this labelled block with id still holding the id that
        // failed, and the code after the block turns that id into the message.
        missingId: {
            // Lookups run in this fixed order, so when several children are missing, the button is
            // the one reported.
            id = R.id.button;
            Button buttonConfirm = (Button) ViewBindings.findChildViewById(rootView, id);
            if (buttonConfirm == null) {
                break missingId;
            }

            id = R.id.agree_check_box;
            CheckBox checkOption = (CheckBox) ViewBindings.findChildViewById(rootView, id);
            if (checkOption == null) {
                break missingId;
            }

            id = R.id.layout_body;
            ConstraintLayout layoutBody = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutBody == null) {
                break missingId;
            }

            id = R.id.layout_row;
            LinearLayout layoutRow = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutRow == null) {
                break missingId;
            }

            id = R.id.subtitle_text_4;
            TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.date_view;
            TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.count_view;
            TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.description_view;
            TextView textFour = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            id = R.id.price_view;
            TextView textFive = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textFive == null) {
                break missingId;
            }

            id = R.id.status_view;
            TextView textSix = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textSix == null) {
                break missingId;
            }

            id = R.id.text_seven;
            TextView textSeven = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textSeven == null) {
                break missingId;
            }

            // Reached only when all eleven lookups succeed; the cast throws ClassCastException if
            // the layout's root is not a ConstraintLayout.
            return new DialogCheckBinding((ConstraintLayout) rootView, buttonConfirm, checkOption,
                    layoutBody, layoutRow, textOne, textTwo, textThree, textFour, textFive,
                    textSix, textSeven);
        }
        // getResourceName yields the package-qualified name of the failing id for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as NullPointerException from bind, and therefore from both
        // inflate overloads as well.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
