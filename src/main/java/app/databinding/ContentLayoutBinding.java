/*
 * Holds typed references to the thirteen child views of the content_layout layout and to its
 * ConstraintLayout root, so callers use public final fields instead of repeated lookups. Both
 * inflate overloads inflate the layout and end in bind, and bind also accepts a root that was
 * inflated elsewhere. bind resolves every child once, in a fixed order. The private constructor
 * only stores the results, so a returned binding never holds a null view.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContentLayoutBinding implements ViewBinding {
  /**
   * Kept private and reachable only through getRoot; bind stores the inflated root here after
   * casting it to ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final View dividerView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView leftImage;

  @NonNull
  public final ImageView rightImage;

  @NonNull
  public final Space topSpace;

  @NonNull
  public final Space bottomSpace;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final TextView badgeText;

  /**
   * Private, so instances come only from bind, which has already null-checked every argument.
   */
  private ContentLayoutBinding(@NonNull ConstraintLayout rootView, @NonNull View dividerView,
      @NonNull ConstraintLayout contentLayout, @NonNull ImageView leftImage,
      @NonNull ImageView rightImage, @NonNull Space topSpace, @NonNull Space bottomSpace,
      @NonNull TextView titleText, @NonNull TextView subtitleText, @NonNull TextView valueText,
      @NonNull TextView unitText, @NonNull TextView hintText, @NonNull TextView footerText,
      @NonNull TextView badgeText) {
    this.rootView = rootView;
    this.dividerView = dividerView;
    this.contentLayout = contentLayout;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.topSpace = topSpace;
    this.bottomSpace = bottomSpace;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.hintText = hintText;
    this.footerText = footerText;
    this.badgeText = badgeText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContentLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToRoot is false lets the inflater derive layout params from the
    // parent and still return the inflated root; attaching here instead would make inflate return
    // the parent.
    View root = inflater.inflate(R.layout.content_layout, parent, false);
    // With attachToParent true, parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContentLayoutBinding bind(@NonNull View rootView) {
    // Every child is required; the first one missing is reported by its resource id.
    int id;
    // Labelled block: each failed lookup records its id and breaks out, which skips the
    // constructor and falls through to the throw below. A full pass returns from inside the block.
    missingId: {
      View dividerView = ViewBindings.findChildViewById(rootView, R.id.divider_view_2);
      if (dividerView == null) {
        id = R.id.divider_view_2;
        break missingId;
      }
      // findChildViewById searches only the children of rootView and returns null when nothing
      // matches. A match of another class fails here with ClassCastException instead of reaching
      // the null check.
      ConstraintLayout contentLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.content_layout);
      if (contentLayout == null) {
        id = R.id.content_layout;
        break missingId;
      }
      ImageView leftImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.left_image);
      if (leftImage == null) {
        id = R.id.left_image;
        break missingId;
      }
      // rightImage is filled from the id bottom_image. A layout change must keep the ids used
      // here, whatever the field names say.
      ImageView rightImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.bottom_image);
      if (rightImage == null) {
        id = R.id.bottom_image;
        break missingId;
      }
      Space topSpace = (Space) ViewBindings.findChildViewById(rootView, R.id.top_space);
      if (topSpace == null) {
        id = R.id.top_space;
        break missingId;
      }
      Space bottomSpace = (Space) ViewBindings.findChildViewById(rootView, R.id.bottom_space_3);
      if (bottomSpace == null) {
        id = R.id.bottom_space_3;
        break missingId;
      }
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text_8);
      if (titleText == null) {
        id = R.id.title_text_8;
        break missingId;
      }
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle_text_4);
      if (subtitleText == null) {
        id = R.id.subtitle_text_4;
        break missingId;
      }
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, R.id.value_text);
      if (valueText == null) {
        id = R.id.value_text;
        break missingId;
      }
      TextView unitText = (TextView) ViewBindings.findChildViewById(rootView, R.id.unit_text_3);
      if (unitText == null) {
        id = R.id.unit_text_3;
        break missingId;
      }
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, R.id.hint_text_4);
      if (hintText == null) {
        id = R.id.hint_text_4;
        break missingId;
      }
      // footerText and badgeText are looked up under play_image and title_text, and both must be
      // TextViews for these casts to pass.
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, R.id.play_image);
      if (footerText == null) {
        id = R.id.play_image;
        break missingId;
      }
      TextView badgeText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text);
      if (badgeText == null) {
        id = R.id.title_text;
        break missingId;
      }
      return new ContentLayoutBinding((ConstraintLayout) rootView, dividerView, contentLayout,
          leftImage, rightImage, topSpace, bottomSpace, titleText, subtitleText, valueText,
          unitText, hintText, footerText, badgeText);
    }
    // Lookups run in field order, so only the first missing id is reported. If top_space and
    // value_text are both absent, the check for top_space comes first and getResourceName turns
    // its id into package:type/entry form, giving a message that ends in ":id/top_space".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
