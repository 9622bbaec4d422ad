/*
 * Turns the image_pair_item layout into a typed holder of its two ImageViews. inflate builds the
 * views and hands the root to bind. bind looks up the top image and then the bottom image, and
 * either returns a binding holding both or throws naming the first one it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;

/**
 * Small binding helper that inflates the simple two-image item.
 */
public final class ImagePairItemBinding implements ViewBinding {
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final ImageView topImage;
    @NonNull
    public final ImageView bottomImage;

    /**
     * Private, so every instance comes from bind after both lookups have succeeded.
     */
    private ImagePairItemBinding(@NonNull ConstraintLayout rootView,
                                 @NonNull ImageView topImage,
                                 @NonNull ImageView bottomImage) {
        this.rootView = rootView;
        this.topImage = topImage;
        this.bottomImage = bottomImage;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ImagePairItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ImagePairItemBinding inflate(@NonNull LayoutInflater inflater,
                                               @Nullable ViewGroup parent,
                                               boolean attachToParent) {
        // attachToRoot is false even when attaching, so the returned root is the layout's own view
        // and not the parent; a null parent with attachToParent true fails on addView.
        View root = inflater.inflate(R.layout.image_pair_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ImagePairItemBinding bind(@NonNull View rootView) {
        // id tracks the lookup in progress: if top_image is found but bottom_image is not, id is
        // already R.id.bottom_image and the message names that view.
        int id = R.id.top_image;
        ImageView topImage = ViewBindings.findChildViewById(rootView, R.id.top_image);
        if (topImage != null) {
            id = R.id.bottom_image;
            ImageView bottomImage = ViewBindings.findChildViewById(rootView, R.id.bottom_image);
            if (bottomImage != null) {
                // The root itself must be a ConstraintLayout or this cast throws
                // ClassCastException.
                return new ImagePairItemBinding((ConstraintLayout) rootView, topImage, bottomImage);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
