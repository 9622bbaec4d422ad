/*
 * Gives typed access to the views of a list item layout with a ConstraintLayout root: a checked
 * text, a rounded cover image, an icon and four text views. inflate creates the layout and hands
 * its root to bind. bind looks up every child by id and throws with the first missing id's name,
 * or else returns a holder whose final fields keep those views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.makeramen.roundedimageview.RoundedImageView;


public final class ApplyItemBinding implements ViewBinding {
    @NonNull
    public final CheckedTextView checkBox;

    @NonNull
    public final RoundedImageView coverImage;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView timeText;

    @NonNull
    public final TextView countText;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final TextView subtitleText;


    /**
     * root is assigned here even though its declaration comes after the constructor; a final field
     * may be declared anywhere in the class.
     */
    private ApplyItemBinding(@NonNull ConstraintLayout root, @NonNull CheckedTextView checkBox, @NonNull RoundedImageView coverImage, @NonNull ImageView iconImage, @NonNull TextView timeText, @NonNull TextView countText, @NonNull TextView titleText, @NonNull TextView subtitleText) {
        this.root = root;
        this.checkBox = checkBox;
        this.coverImage = coverImage;
        this.iconImage = iconImage;
        this.timeText = timeText;
        this.countText = countText;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    @NonNull
    private final ConstraintLayout root;

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }


    @NonNull
    public static ApplyItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ApplyItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then adding the root means bind receives the layout root
        // rather than the parent, while parent still supplies layout params. attachToParent true
        // with a null parent throws.
        View root = inflater.inflate(R.layout.rounded_item_2, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ApplyItemBinding bind(@NonNull View rootView) {
        // Each lookup records its id first so a missing view can be reported by name
        int id;
        missingId:
        {
            id = R.id.checkBox;
            // The generic lookup takes its type from the assignment, so a view of another type
            // under this id throws ClassCastException rather than reaching the null check.
            CheckedTextView checkBox = ViewBindings.findChildViewById(rootView, R.id.checkBox);
            if (checkBox == null) {
                break missingId;
            }

            id = R.id.avatarImage;
            // Field and id names differ here: coverImage comes from the avatarImage id, and the
            // icon, title and subtitle ids below capitalise their second word.
            RoundedImageView coverImage = ViewBindings.findChildViewById(rootView, R.id.avatarImage);
            if (coverImage == null) {
                break missingId;
            }

            id = R.id.icon_Image;
            ImageView iconImage = ViewBindings.findChildViewById(rootView, R.id.icon_Image);
            if (iconImage == null) {
                break missingId;
            }

            id = R.id.timeText;
            TextView timeText = ViewBindings.findChildViewById(rootView, R.id.timeText);
            if (timeText == null) {
                break missingId;
            }

            id = R.id.countText;
            TextView countText = ViewBindings.findChildViewById(rootView, R.id.countText);
            if (countText == null) {
                break missingId;
            }

            id = R.id.title_Text;
            TextView titleText = ViewBindings.findChildViewById(rootView, R.id.title_Text);
            if (titleText == null) {
                break missingId;
            }

            id = R.id.subtitle_Text;
            TextView subtitleText = ViewBindings.findChildViewById(rootView, R.id.subtitle_Text);
            if (subtitleText == null) {
                break missingId;
            }

            // The root cast requires the layout's top element to be a ConstraintLayout.
            return new ApplyItemBinding((ConstraintLayout) rootView, checkBox, coverImage, iconImage, timeText, countText, titleText, subtitleText);
        }
        // id still holds the last id tried, so the message names the view whose lookup failed.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
