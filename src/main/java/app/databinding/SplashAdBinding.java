/*
 * Resolves the six required child views of the splash_ad layout, among them a SplashAdvImageView,
 * and keeps them as typed fields with no data variables. Both inflate overloads end in bind. bind
 * looks each ID up in a fixed order, builds the binding only if all are present, and otherwise
 * reports the first missing ID.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.SplashAdvImageView;


public final class SplashAdBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LinearLayout linearContainer;

  @NonNull
  public final SplashAdvImageView splashImage;

  @NonNull
  public final TextView textSkip;

  @NonNull
  public final TextView textTitle;

  /**
   * Private, so a binding exists only after bind has found every view.
   */
  private SplashAdBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout frameContainer, @NonNull ImageView imageView,
      @NonNull LinearLayout linearContainer, @NonNull SplashAdvImageView splashImage,
      @NonNull TextView textSkip, @NonNull TextView textTitle) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.imageView = imageView;
    this.linearContainer = linearContainer;
    this.splashImage = splashImage;
    this.textSkip = textSkip;
    this.textTitle = textTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SplashAdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SplashAdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view the root that bind needs. Attaching, if
    // requested, is done afterwards by addView.
    View root = inflater.inflate(R.layout.splash_ad, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SplashAdBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out with id left at the ID just tried.
    missingId: {
      id = R.id.frame_container_3;
      FrameLayout frameContainer = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      // imageView comes from icon_second and textTitle below from subtitle_view; these lookups are
      // the only link between field and ID.
      id = R.id.icon_second;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.linear_container;
      LinearLayout linearContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (linearContainer == null) {
        break missingId;
      }

      id = R.id.splash_image;
      SplashAdvImageView splashImage = (SplashAdvImageView) ViewBindings.findChildViewById(rootView, id);
      if (splashImage == null) {
        break missingId;
      }

      id = R.id.text_skip;
      TextView textSkip = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textSkip == null) {
        break missingId;
      }

      id = R.id.subtitle_view;
      TextView textTitle = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to hold.
      return new SplashAdBinding((ConstraintLayout) rootView, frameContainer, imageView,
          linearContainer, splashImage, textSkip, textTitle);
    }
    // getResourceName turns the int ID into its full resource name. For example, a missing
    // text_skip makes the message end with that name, and subtitle_view after it is never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
