/*
 * Gives typed access to an image and two text views of the three_view layout. inflate creates the
 * layout without attaching and hands it to bind. bind looks up cover_image, first_text and
 * title_text in that order and builds the binding, or throws with the first missing id's resource
 * name.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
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

public final class ThreeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootLayout;

  /**
   * Filled from the cover_image id.
   */
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView firstText;

  /**
   * Filled from the title_text id.
   */
  @NonNull
  public final TextView secondText;

  private ThreeViewBinding(@NonNull ConstraintLayout rootLayout, @NonNull ImageView iconImage,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootLayout = rootLayout;
    this.iconImage = iconImage;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static ThreeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // This form uses no parent and never attaches.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ThreeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params; addView below needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.three_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ThreeViewBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored in id before its lookup, so the exception names
    // the first view not found.
    missingId: {
      id = R.id.cover_image;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout, or this cast throws ClassCastException.
      return new ThreeViewBinding((ConstraintLayout) rootView, iconImage, firstText, secondText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
