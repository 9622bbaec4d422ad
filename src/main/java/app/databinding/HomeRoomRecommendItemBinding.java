/*
 * Holds typed references to the views of the item_card2 layout: two images, a linear container,
 * and title, subtitle and time texts under a ConstraintLayout root. inflate always inflates
 * without attaching and adds the root to parent itself when asked. It then passes the root to
 * bind. bind looks up each child by id and either builds the holder or throws.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class HomeRoomRecommendItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;

    /**
     * Found by R.id.image_first.
     */
    @NonNull
    public final ImageView imageFirst;

    /**
     * Found by R.id.iv_badge.
     */
    @NonNull
    public final ImageView imageSecond;

    @NonNull
    public final LinearLayout layoutContainer;

    @NonNull
    public final TextView textSubtitle;

    @NonNull
    public final TextView textTime;

    /**
     * Found by R.id.price_view.
     */
    @NonNull
    public final TextView textTitle;

    private HomeRoomRecommendItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageFirst,
            @NonNull ImageView imageSecond, @NonNull LinearLayout layoutContainer,
            @NonNull TextView textTitle, @NonNull TextView textSubtitle,
            @NonNull TextView textTime) {
        this.rootView = rootView;
        this.imageFirst = imageFirst;
        this.imageSecond = imageSecond;
        this.layoutContainer = layoutContainer;
        this.textTitle = textTitle;
        this.textSubtitle = textSubtitle;
        this.textTime = textTime;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the ConstraintLayout that bind cast from the inflated root.
        return rootView;
    }

    @NonNull
    public static HomeRoomRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
        // A null parent with no attaching yields a root with no parent layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeRoomRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false still lets the parent build layout params but does not
        // add the view, so the add happens once, just below.
        View root = inflater.inflate(R.layout.item_card2, parent, false);
        if (attachToParent) {
            // parent is dereferenced here, so a caller that passes attachToParent true must also
            // pass a non-null parent.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HomeRoomRecommendItemBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one is reported by its resource name.
        int id;
        // Each failed lookup breaks out of this labeled block with id still holding the id that
        // was searched, so the code after the block runs only on failure.
        missingId: {
            id = R.id.image_first;
            ImageView imageFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageFirst == null) {
                break missingId;
            }

            id = R.id.iv_badge;
            ImageView imageSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (imageSecond == null) {
                break missingId;
            }

            id = R.id.layout_container;
            LinearLayout layoutContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (layoutContainer == null) {
                break missingId;
            }

            id = R.id.price_view;
            TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textTitle == null) {
                break missingId;
            }

            id = R.id.text_subtitle;
            TextView textSubtitle = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textSubtitle == null) {
                break missingId;
            }

            id = R.id.text_time;
            TextView textTime = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (textTime == null) {
                break missingId;
            }

            // The root is cast to ConstraintLayout, so binding a root of another type throws
            // ClassCastException even when all children are present.
            return new HomeRoomRecommendItemBinding((ConstraintLayout) rootView, imageFirst, imageSecond,
                    layoutContainer, textTitle, textSubtitle, textTime);
        }
        // getResourceName turns the int id into its package:type/name form for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
