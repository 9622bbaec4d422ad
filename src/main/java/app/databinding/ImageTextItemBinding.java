/*
 * Binds an already inflated view to four children: two image views and two text views. Only bind
 * is offered, so the view must be created elsewhere before this binding is built, and getRoot
 * returns it unchanged as a plain View.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class ImageTextItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final AppCompatImageView badgeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private ImageTextItemBinding(@NonNull View rootView, @NonNull ImageView iconImage,
      @NonNull AppCompatImageView badgeImage, @NonNull TextView titleText,
      @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextItemBinding bind(@NonNull View rootView) {
    // id is reassigned before each lookup, so when one returns null the break leaves the ID of
    // that missing child for the error message; the first one missing in the order left_icon,
    // cover_image, title_text_14, subtitle_text_15 is the one reported.
    int id;
    missingId: {
      id = R.id.left_icon;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.left_icon);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.cover_image;
      AppCompatImageView badgeImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, R.id.cover_image);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.title_text_14;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text_14);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_15;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle_text_15);
      if (subtitleText == null) {
        break missingId;
      }

      // rootView is stored without a cast, so its type is not checked here, unlike the bind
      // methods that build on a ConstraintLayout root.
      return new ImageTextItemBinding(rootView, iconImage, badgeImage, titleText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
