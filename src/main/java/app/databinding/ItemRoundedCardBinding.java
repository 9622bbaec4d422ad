/*
 * Holds typed references to the children of a card layout: a frame, a constraint Group, a rounded
 * image view and five text views. bind is the only way to obtain an instance: it looks up each
 * child by id beneath the given root in a fixed order and, on the first miss, throws naming that
 * id. There is no inflate method, so callers inflate the layout themselves and pass its root in.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.makeramen.roundedimageview.RoundedImageView;


public final class ItemRoundedCardBinding implements ViewBinding {
    @NonNull
    private final View rootView;

    @NonNull
    public final FrameLayout frameContainer;

    @NonNull
    public final Group groupDetails;

    @NonNull
    public final RoundedImageView imageCover;

    @NonNull
    public final TextView textFive;

    @NonNull
    public final TextView textFour;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textThree;

    @NonNull
    public final TextView textTwo;

    /**
     * Only assigns fields; all lookups and checks happen in bind before this runs.
     */
    private ItemRoundedCardBinding(@NonNull View rootView, @NonNull FrameLayout frameContainer,
            @NonNull Group groupDetails, @NonNull RoundedImageView imageCover,
            @NonNull TextView textOne, @NonNull TextView textTwo, @NonNull TextView textThree,
            @NonNull TextView textFour, @NonNull TextView textFive) {
        this.rootView = rootView;
        this.frameContainer = frameContainer;
        this.groupDetails = groupDetails;
        this.imageCover = imageCover;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
        this.textFour = textFour;
        this.textFive = textFive;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ItemRoundedCardBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out of this block with id still holding the failing id, which
        // is then converted to its resource name.
        missingId: {
            // Lookup order fixes which id is reported when several are missing: the frame first,
            // then the group, and so on.
            id = R.id.frame_container_2;
            FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
            if (frameContainer == null) {
                break missingId;
            }

            id = R.id.group_details;
            Group groupDetails = (Group) ViewBindings.findChildViewById(rootView, id);
            if (groupDetails == null) {
                break missingId;
            }

            id = R.id.avatar_image;
            RoundedImageView imageCover = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageCover == null) {
                break missingId;
            }

            id = R.id.content_text;
            TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textOne == null) {
                break missingId;
            }

            id = R.id.text_two_2;
            TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textTwo == null) {
                break missingId;
            }

            id = R.id.text_three;
            TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textThree == null) {
                break missingId;
            }

            id = R.id.title_text_16;
            TextView textFour = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textFour == null) {
                break missingId;
            }

            id = R.id.text_five_2;
            TextView textFive = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textFive == null) {
                break missingId;
            }

            // Reached only after all eight lookups succeed, so every field of the new instance is
            // non-null.
            return new ItemRoundedCardBinding(rootView, frameContainer, groupDetails, imageCover,
                    textOne, textTwo, textThree, textFour, textFive);
        }
        // getResourceName turns the failing id into a package-qualified name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        // A missing child surfaces as a NullPointerException thrown from bind.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
