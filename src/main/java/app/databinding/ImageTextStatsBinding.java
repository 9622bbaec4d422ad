/*
 * Binds a layout's image, title and subtitle views from a root the caller has already inflated,
 * since this class has no inflate methods. bind checks the three IDs in order and stops at the
 * first one missing.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;


public final class ImageTextStatsBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  private ImageTextStatsBinding(@NonNull View rootView, @NonNull ImageView imageView,
      @NonNull TextView titleText, @NonNull TextView subtitleText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTextStatsBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so after a break it names the first view
    // that was not found.
    int id;
    missingId: {
      id = R.id.stats_image;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.stats_title;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.stats_subtitle;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is kept as a plain View with no cast, so a root of any type is accepted.
      return new ImageTextStatsBinding(rootView, imageView, titleText, subtitleText);
    }
    // For example, if stats_image is found and stats_title is absent, the exception names
    // stats_title and stats_subtitle is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
