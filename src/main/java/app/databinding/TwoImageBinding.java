/*
 * Binds the two images of the two_image layout. inflate creates the layout and passes its root to
 * bind. bind finds the left image by the icon id and the right image by right_image_2, then wraps
 * them with the root. If either is missing, it throws a NullPointerException naming that id.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class TwoImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the icon id.
   */
  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  private TwoImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leftImage,
      @NonNull ImageView rightImage) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TwoImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, so the caller must add the root to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TwoImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false and attaches below. The parent is still used for the root's layout params.
    View root = inflater.inflate(R.layout.two_image, parent, false);
    // A null parent with attachToParent true fails at addView.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TwoImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Setting id before each search lets the throw below report whichever of the two lookups
      // failed.
      id = R.id.icon;
      ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.right_image_2;
      ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (rightImage == null) {
        break missingId;
      }

      // Reached only when both images were found. The root must be a ConstraintLayout, or the cast
      // throws.
      return new TwoImageBinding((ConstraintLayout) rootView, leftImage, rightImage);
    }
    // Resolves the failed id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
