/*
 * Holds the root ConstraintLayout of the image_pair layout together with its two
 * AppCompatImageView children. The inflate overloads create the layout and pass it to bind, which
 * finds both children by ID and builds the object only when both exist.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class ImagePairBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView leftImage;

  @NonNull
  public final AppCompatImageView rightImage;

  private ImagePairBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView leftImage, @NonNull AppCompatImageView rightImage) {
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
  public static ImagePairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attach set to false so only its layout params apply; when
    // attachToParent is true the root is added afterwards, so a null parent in that case fails at
    // addView.
    View root = inflater.inflate(R.layout.image_pair, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePairBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run leftImage first, then rightImage; a null result breaks out with id still holding
    // that view's ID, which getResourceName turns into the text of the NullPointerException below.
    missingId: {
      id = R.id.left_image_2;
      AppCompatImageView leftImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.left_image_2);
      if (leftImage == null) {
        break missingId;
      }

      id = R.id.right_image;
      AppCompatImageView rightImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.right_image);
      if (rightImage == null) {
        break missingId;
      }

      return new ImagePairBinding((ConstraintLayout) rootView, leftImage, rightImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
