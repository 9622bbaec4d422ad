/*
 * Exposes the eleven child views of the rounded_image_card layout, together with its
 * ConstraintLayout root. These are a nested constraint layout, a rounded thumbnail, four further
 * image views and five text views. inflate creates the layout and passes the root to bind. bind
 * finds each child by ID in a fixed order and builds the binding only when every lookup succeeds.
 * On the first missing child it throws a NullPointerException carrying that child's resource name,
 * so a broken layout fails at binding time rather than later on a null field.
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
import com.makeramen.roundedimageview.RoundedImageView;


public final class RoundedImageCardBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView audioIcon;

  @NonNull
  public final ImageView bottomTip;

  @NonNull
  public final ImageView moreIcon;

  @NonNull
  public final RoundedImageView thumbImage;

  @NonNull
  public final TextView authorText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView bottomText;

  /**
   * titleText2 is bound to R.id.info_text rather than to an ID matching its name.
   */
  @NonNull
  public final TextView titleText2;

  @NonNull
  public final ImageView followPlayingView;

  /**
   * Only bind calls this, after all eleven lookups have succeeded.
   */
  private RoundedImageCardBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout constraintLayout, @NonNull ImageView audioIcon,
      @NonNull ImageView bottomTip, @NonNull ImageView moreIcon,
      @NonNull RoundedImageView thumbImage, @NonNull TextView authorText,
      @NonNull TextView dateText, @NonNull TextView titleText, @NonNull TextView bottomText,
      @NonNull TextView titleText2, @NonNull ImageView followPlayingView) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.audioIcon = audioIcon;
    this.bottomTip = bottomTip;
    this.moreIcon = moreIcon;
    this.thumbImage = thumbImage;
    this.authorText = authorText;
    this.dateText = dateText;
    this.titleText = titleText;
    this.bottomText = bottomText;
    this.titleText2 = titleText2;
    this.followPlayingView = followPlayingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RoundedImageCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortcut with no parent, so the root is inflated detached and without container layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RoundedImageCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached by the inflater here; it is added by hand below, so a true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.rounded_image_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RoundedImageCardBinding bind(@NonNull View rootView) {
    int id;
    // Before each lookup, id is set to the ID sought, so a break leaves it on the failed child.
    // For example, if thumb_image is absent, the block exits with id equal to R.id.thumb_image and
    // the later lookups are skipped.
    missingId: {
      id = R.id.constraintLayout;
      ConstraintLayout constraintLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.constraintLayout);
      if (constraintLayout == null) {
        break missingId;
      }

      id = R.id.audio_icon;
      ImageView audioIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.audio_icon);
      if (audioIcon == null) {
        break missingId;
      }

      id = R.id.bottom_tip;
      ImageView bottomTip = (ImageView) ViewBindings.findChildViewById(rootView, R.id.bottom_tip);
      if (bottomTip == null) {
        break missingId;
      }

      id = R.id.more_icon;
      ImageView moreIcon = (ImageView) ViewBindings.findChildViewById(rootView, R.id.more_icon);
      if (moreIcon == null) {
        break missingId;
      }

      id = R.id.thumb_image;
      RoundedImageView thumbImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, R.id.thumb_image);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.author_text;
      TextView authorText = (TextView) ViewBindings.findChildViewById(rootView, R.id.author_text);
      if (authorText == null) {
        break missingId;
      }

      id = R.id.date_text;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, R.id.date_text);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.bottom_text;
      TextView bottomText = (TextView) ViewBindings.findChildViewById(rootView, R.id.bottom_text);
      if (bottomText == null) {
        break missingId;
      }

      id = R.id.info_text;
      TextView titleText2 = (TextView) ViewBindings.findChildViewById(rootView, R.id.info_text);
      if (titleText2 == null) {
        break missingId;
      }

      id = R.id.follow_playing_view;
      ImageView followPlayingView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.follow_playing_view);
      if (followPlayingView == null) {
        break missingId;
      }

      // The root cast throws a ClassCastException if the layout's top view is not a
      // ConstraintLayout.
      return new RoundedImageCardBinding((ConstraintLayout) rootView, constraintLayout, audioIcon,
          bottomTip, moreIcon, thumbImage, authorText, dateText, titleText, bottomText, titleText2,
          followPlayingView);
    }
    // getResourceName turns the int ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
