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


/**
 * Binds an avatar row with a badge, two texts and a divider. All five views are required under a
 * ConstraintLayout root.
 */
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
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CircleAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the binding's root is the layout itself. It is added to parent only
    // on request, and a null parent then fails in addView.
    View root = inflater.inflate(2131558672, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CircleAvatarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookup order differs from constructor order. The divider is found first but passed fifth,
      // so edits must match arguments by name.
      id = 2131362502;
      // Kept as a plain View with no cast, so any view class under this id is accepted.
      View dividerView = ViewBindings.findChildViewById(rootView, 2131362502);
      if (dividerView == null) {
        break missingId;
      }

      // Same id as avatarImage in ProfileHeaderBinding. The lookup is limited to this root, so the
      // two layouts do not interfere.
      id = 2131362514;
      CircleImageView avatarImage = (CircleImageView) ViewBindings.findChildViewById(rootView, 2131362514);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362601;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, 2131362601);
      if (badgeImage == null) {
        break missingId;
      }

      id = 2131363503;
      TextView detailText = (TextView) ViewBindings.findChildViewById(rootView, 2131363503);
      if (detailText == null) {
        break missingId;
      }

      id = 2131363504;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, 2131363504);
      if (nameText == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a ConstraintLayout, even when every child was
      // found.
      return new CircleAvatarBinding((ConstraintLayout) rootView, avatarImage, badgeImage,
          detailText, dividerView, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
