/*
 * Keeps typed references to the two image views and the label of the dual_image_item layout.
 * inflate builds the layout and passes the root to bind, and bind can also wrap an existing tree.
 * bind looks up leftImage, rightImage and labelText in that order and stops at the first one that
 * is missing. It reports that view by resource name in a NullPointerException and returns nothing.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;


public final class DualImageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final TextView labelText;

  /**
   * The constructor is private, so every instance has passed the lookups in bind and no field is
   * null.
   */
  private DualImageItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView leftImage,
      @NonNull ImageView rightImage, @NonNull TextView labelText) {
    this.rootView = rootView;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.labelText = labelText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DualImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DualImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, with attach false, so the returned root is this
    // item's view. An attachToParent of true also needs a non-null parent.
    View root = inflater.inflate(R.layout.dual_image_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DualImageItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    // Each lookup first stores its id in id, so the id that was found missing is still in id when
    // control leaves this block.
    missingId: {
      id = R.id.leftImage;
      ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.leftImage);
      if (leftImage != null) {
        id = R.id.rightImage;
        ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.rightImage);
        if (rightImage != null) {
          id = R.id.labelText;
          TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, R.id.labelText);
          if (labelText != null) {
            // The root is cast to ConstraintLayout here, so a root of any other type fails with
            // ClassCastException instead of the missing-view error.
            return new DualImageItemBinding((ConstraintLayout) rootView, leftImage, rightImage,
                labelText);
          }
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
