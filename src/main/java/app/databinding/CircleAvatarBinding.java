/*
 * Wraps the root ConstraintLayout of the circle_avatar layout and five of its child views in final
 * fields, so callers reach them without repeated lookups. Both inflate overloads create that
 * layout and hand it to bind. bind is the single place where the children are found and checked,
 * and a binding exists only when all five were found with the expected types.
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

import com.evnotra.lib.utilandview.view.CircleImageView;
import com.evnotra.mindfulness.R;


public final class CircleAvatarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView detailText;

  @NonNull
  public final View dividerView;

  @NonNull
  public final TextView nameText;

  private CircleAvatarBinding(@NonNull ConstraintLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull ImageView badgeImage,
      @NonNull TextView detailText, @NonNull View dividerView, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.badgeImage = badgeImage;
    this.detailText = detailText;
    this.dividerView = dividerView;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CircleAvatarBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is fixed to false here, so the parent only supplies layout params for the
    // root; when attaching is asked for, addView does it below, and that step needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.circle_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleAvatarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id first, so a break out of this labeled block leaves id naming
    // the first view, in this order, that was not found; if both divider_view_3 and filter_image
    // are absent, the exception names divider_view_3.
    missingId: {
      id = R.id.divider_view_3;
      View dividerView = ViewBindings.findChildViewById(rootView, R.id.divider_view_3);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.filter_image;
      CircleImageView avatarImage = (CircleImageView) ViewBindings.findChildViewById(rootView, R.id.filter_image);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_view);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.detail_text;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, R.id.detail_text);
      if (detailText == null) {
        break missingId;
      }

      id = R.id.info_text17;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, R.id.info_text17);
      if (nameText == null) {
        break missingId;
      }

      // The root is cast to ConstraintLayout, so a root of any other type fails with
      // ClassCastException even when all children are present.
      return new CircleAvatarBinding((ConstraintLayout) rootView, avatarImage, badgeImage,
          detailText, dividerView, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
