/*
 * Wraps the circle_avatar_3 layout: a ConstraintLayout root holding a FrameLayout, a
 * CircleImageView, two ImageViews and a TextView. inflate builds the tree and defers to bind. bind
 * checks each id in turn and leaves the labeled block at the first null, so id names the missing
 * view when the exception is built.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.CircleImageView;
import com.evnotra.mindfulness.R;


/**
 * Binding for R.layout.circle_avatar_3. All five child views are required, and bind throws rather
 * than returning partial fields.
 */
public final class GuideLanguageItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView nameText;

  /**
   * Private, so instances come only from bind after every view was found.
   */
  private GuideLanguageItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameLayout, @NonNull CircleImageView avatarView,
      @NonNull ImageView iconImage, @NonNull ImageView badgeImage, @NonNull TextView nameText) {
    this.rootView = rootView;
    this.frameLayout = frameLayout;
    this.avatarView = avatarView;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.nameText = nameText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideLanguageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideLanguageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and added to parent afterwards, so bind always sees the layout's own
    // root. attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.circle_avatar_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideLanguageItemBinding bind(@NonNull View rootView) {
    // Declared outside the block so its last value survives the break and can be named in the
    // error.
    int id;
    missingId: {
      id = R.id.frame_layout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.avatar_view;
      // The explicit cast throws ClassCastException if avatar_view is present but is not a
      // CircleImageView.
      CircleImageView avatarView = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      // Order matters for the message: with both badge_image and name_text absent, badge_image is
      // the one reported.
      id = R.id.badge_image;
      ImageView badgeImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout or this cast throws.
      return new GuideLanguageItemBinding((ConstraintLayout) rootView, frameLayout, avatarView,
          iconImage, badgeImage, nameText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
