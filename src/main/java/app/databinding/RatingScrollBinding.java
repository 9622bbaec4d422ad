/*
 * Holds direct references to the views of the rating_scroll layout: a rounded photo, a star rating
 * view, a nested scroll container and three text views. inflate builds the layout and hands its
 * root to bind. bind looks up each view by id in a fixed order and throws at the first one that is
 * missing. No data is bound here; callers read and write the public view fields themselves.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.widget.RatingStarView;
import com.makeramen.roundedimageview.RoundedImageView;
import com.evnotra.mindfulness.R;


public final class RatingScrollBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RoundedImageView photoImage;

  @NonNull
  public final RatingStarView ratingStars;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  private RatingScrollBinding(@NonNull ConstraintLayout rootView,
      @NonNull RoundedImageView photoImage, @NonNull RatingStarView ratingStars,
      @NonNull NestedScrollView scrollContainer, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText) {
    this.rootView = rootView;
    this.photoImage = photoImage;
    this.ratingStars = ratingStars;
    this.scrollContainer = scrollContainer;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RatingScrollBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, layout parameters from a container are not generated for the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RatingScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated unattached and then added by hand, so bind receives the layout's
    // own root rather than the parent that an attaching inflate would return. With attachToParent
    // true, parent must not be null.
    View root = inflater.inflate(R.layout.rating_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RatingScrollBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching, so when a break leaves this block, id names the
    // view that was not found.
    missingId: {
      id = R.id.left_image;
      RoundedImageView photoImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (photoImage == null) {
        break missingId;
      }

      id = R.id.rating_stars;
      RatingStarView ratingStars = (RatingStarView) ViewBindings.findChildViewById(rootView, id);
      if (ratingStars == null) {
        break missingId;
      }

      // This id has to equal the id the
      // layout gives the scroll container.
      id = R.id.scrollView;
      NestedScrollView scrollContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.first_text_3;
      TextView firstText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView thirdText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      // The root is cast without a check; a root that is not a ConstraintLayout throws
      // ClassCastException here.
      return new RatingScrollBinding((ConstraintLayout) rootView, photoImage, ratingStars,
          scrollContainer, firstText, secondText, thirdText);
    }
    // Reached only through a break. The resource name, in the form package:id/rating_stars, makes
    // the message point at the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
