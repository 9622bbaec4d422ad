/*
 * Wraps a list-item layout of an icon and two text views in a ConstraintLayout root. inflate
 * builds the layout and passes its root to bind. bind checks the three children with nested ifs: a
 * full match returns the binding, and any miss falls through to a break that leads to the
 * exception.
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


public final class DurationItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private DurationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DurationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DurationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false, so the parent only supplies layout params. attachToParent
    // true then adds the view and needs a non-null parent.
    View root = inflater.inflate(R.layout.image_text_item2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DurationItemBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.itemIcon;
      // The lookup uses the same constant just stored in id, so a miss is reported under the id
      // that actually failed.
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.itemIcon);
      if (iconImage != null) {
        id = R.id.itemTitle;
        TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.itemTitle);
        if (titleText != null) {
          id = R.id.nameText;
          TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.nameText);
          if (subtitleText != null) {
            // The root is cast, so the layout's root must be a ConstraintLayout.
            return new DurationItemBinding((ConstraintLayout) rootView, iconImage, titleText,
                subtitleText);
          }
        }
      }
      // Reached only when one of the nested lookups returned null, since a full match has already
      // returned.
      break missingId;
    }
    // Resolves the stored id to its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
