/*
 * Holds the root view and its required ImageView child, found once by id so callers use a typed
 * field instead of repeated lookups.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;


public final class ImageBinding implements ViewBinding {
    public final ImageView image;
    private final View rootView;

    private ImageBinding(View view, ImageView imageView) {
        this.rootView = view;
        this.image = imageView;
    }

    @NonNull
    public static ImageBinding bind(@NonNull View rootView) {
        int i = R.id.image;
        // If no child with id image exists, bind throws NullPointerException naming that id's
        // resource name instead of returning a binding.
        ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image);
        if (imageView != null) {
            return new ImageBinding(rootView, imageView);
        }
        throw new NullPointerException("Missing required view with ID: ".concat(rootView.getResources().getResourceName(i)));
    }

    @Override
    public View getRoot() {
        return this.rootView;
    }
}
