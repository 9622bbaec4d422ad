/*
 * Looks up the child views of the trends_share layout once and keeps them in final fields, with
 * the root ConstraintLayout returned by getRoot. Both inflate overloads inflate the layout without
 * attaching, add it to the parent when asked, and hand the root to bind. bind fetches each
 * required child by id in a fixed order and either builds the binding or throws naming the first
 * id it could not find; containerLayout is the root itself rather than a looked-up child.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.trends.TrendsSharePhotoView;
import com.makeramen.roundedimageview.RoundedImageView;

public final class TrendsShareBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  public final ConstraintLayout headerLayout;

  public final ConstraintLayout contentLayout;

  /**
   * Refers to the same view as rootView, since bind passes the root for this slot.
   */
  public final ConstraintLayout containerLayout;

  public final RoundedImageView avatarImage;

  public final ImageView iconFirst;

  public final ImageView iconSecond;

  public final ImageView iconThird;

  public final RoundedImageView badgeImage;

  public final NestedScrollView scrollView;

  public final Space spacerTop;

  public final Space spacerBottom;

  public final TrendsSharePhotoView sharePhotoView;

  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView dateText;

  public final TextView valueText;

  private TrendsShareBinding(ConstraintLayout rootView, ConstraintLayout headerLayout,
      ConstraintLayout contentLayout, ConstraintLayout containerLayout,
      RoundedImageView avatarImage, ImageView iconFirst, ImageView iconSecond, ImageView iconThird,
      RoundedImageView badgeImage, NestedScrollView scrollView, Space spacerTop, Space spacerBottom,
      TrendsSharePhotoView sharePhotoView, TextView titleText, TextView subtitleText,
      TextView dateText, TextView valueText) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.contentLayout = contentLayout;
    this.containerLayout = containerLayout;
    this.avatarImage = avatarImage;
    this.iconFirst = iconFirst;
    this.iconSecond = iconSecond;
    this.iconThird = iconThird;
    this.badgeImage = badgeImage;
    this.scrollView = scrollView;
    this.spacerTop = spacerTop;
    this.spacerBottom = spacerBottom;
    this.sharePhotoView = sharePhotoView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.valueText = valueText;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TrendsShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent to supply layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TrendsShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here so inflate returns the layout's own root view rather than the
    // parent, which bind needs; attaching is done by addView below.
    View root = inflater.inflate(R.layout.trends_share, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, since addView is called on it
      // directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TrendsShareBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block and skips the return, so control reaches
    // the throw with id still holding the id of the view not found. For example, if avatar_image
    // is absent, headerLayout and contentLayout were found, id was last set to R.id.avatar_image,
    // and the message names that resource.
    missingId: {
      id = R.id.header_layout_3;
      ConstraintLayout headerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = R.id.content_layout_3;
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // Taken from the root without a lookup, so it cannot be absent; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      ConstraintLayout containerLayout = (ConstraintLayout) rootView;

      id = R.id.avatar_image;
      RoundedImageView avatarImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.icon_first;
      ImageView iconFirst = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconFirst == null) {
        break missingId;
      }

      id = R.id.icon_second;
      ImageView iconSecond = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconSecond == null) {
        break missingId;
      }

      id = R.id.icon_third;
      ImageView iconThird = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconThird == null) {
        break missingId;
      }

      id = R.id.badge_image;
      RoundedImageView badgeImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacerTop = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacerTop == null) {
        break missingId;
      }

      id = R.id.spacer_bottom;
      Space spacerBottom = (Space) ViewBindings.findChildViewById(rootView, id);
      if (spacerBottom == null) {
        break missingId;
      }

      id = R.id.photo_view;
      TrendsSharePhotoView sharePhotoView = (TrendsSharePhotoView) ViewBindings.findChildViewById(rootView, id);
      if (sharePhotoView == null) {
        break missingId;
      }

      // Field names do not follow the ids: titleText is read from content_text, subtitleText from
      // subtitle_text_9 and dateText from title_text_16, so match by id when editing the layout.
      id = R.id.content_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_9;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.title_text_16;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.value_text_2;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeeded, so every field is non-null.
      return new TrendsShareBinding((ConstraintLayout) rootView, headerLayout, contentLayout,
          containerLayout, avatarImage, iconFirst, iconSecond, iconThird, badgeImage, scrollView,
          spacerTop, spacerBottom, sharePhotoView, titleText, subtitleText, dateText, valueText);
    }
    // getResourceName turns the numeric id into its resource name for a readable message; it
    // throws Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
