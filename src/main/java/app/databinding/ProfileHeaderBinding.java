/*
 * Binds the profile_header layout: its root ConstraintLayout plus nineteen children, namely four
 * nested ConstraintLayouts, seven ImageView fields, a CircleImageView, a ScrollTextSwitch and six
 * text views. Both inflate overloads create the layout and delegate to bind. bind looks up every
 * child in a fixed order and either builds the binding with all of them or throws for the first
 * one absent. The fields are final and set only through the private constructor, so a
 * ProfileHeaderBinding never holds a null child.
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
import com.evnotra.mindfulness.widget.ScrollTextSwitch;


public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout layoutOne;

  @NonNull
  public final ConstraintLayout layoutTwo;

  @NonNull
  public final ConstraintLayout layoutThree;

  @NonNull
  public final ConstraintLayout layoutFour;

  @NonNull
  public final ImageView avatarBadge;

  /**
   * Looked up by R.id.filter_image, the same ID CircleAvatarBinding uses for its avatarImage.
   */
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView iconFive;

  @NonNull
  public final ImageView iconFour;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconSix;

  @NonNull
  public final ImageView iconThree;

  @NonNull
  public final ImageView iconTwo;

  /**
   * bind only checks that the view with R.id.scroll_text_switch exists and can be cast to this
   * type.
   */
  @NonNull
  public final ScrollTextSwitch scrollTextSwitch;

  @NonNull
  public final TextView textFive;

  @NonNull
  public final TextView textFour;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textSix;

  @NonNull
  public final TextView textThree;

  /**
   * Filled from R.id.title_text, so a lookup failure for this field is reported under title_text.
   */
  @NonNull
  public final TextView textTwo;

  /**
   * Private, so instances come only from bind, which passes every argument already null-checked;
   * the argument order here must match the call in bind, because many parameters share a type and
   * a swap would still compile.
   */
  private ProfileHeaderBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout layoutOne, @NonNull ConstraintLayout layoutTwo,
      @NonNull ConstraintLayout layoutThree, @NonNull ConstraintLayout layoutFour,
      @NonNull ImageView avatarBadge, @NonNull CircleImageView avatarImage,
      @NonNull ImageView iconFive, @NonNull ImageView iconFour, @NonNull ImageView iconOne,
      @NonNull ImageView iconSix, @NonNull ImageView iconThree, @NonNull ImageView iconTwo,
      @NonNull ScrollTextSwitch scrollTextSwitch, @NonNull TextView textFive,
      @NonNull TextView textFour, @NonNull TextView textOne, @NonNull TextView textSix,
      @NonNull TextView textThree, @NonNull TextView textTwo) {
    this.rootView = rootView;
    this.layoutOne = layoutOne;
    this.layoutTwo = layoutTwo;
    this.layoutThree = layoutThree;
    this.layoutFour = layoutFour;
    this.avatarBadge = avatarBadge;
    this.avatarImage = avatarImage;
    this.iconFive = iconFive;
    this.iconFour = iconFour;
    this.iconOne = iconOne;
    this.iconSix = iconSix;
    this.iconThree = iconThree;
    this.iconTwo = iconTwo;
    this.scrollTextSwitch = scrollTextSwitch;
    this.textFive = textFive;
    this.textFour = textFour;
    this.textOne = textOne;
    this.textSix = textSix;
    this.textThree = textThree;
    this.textTwo = textTwo;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated without attaching so the parent only shapes the layout params;
    // addView attaches it when requested, and a null parent with attachToParent true fails there.
    View root = inflater.inflate(R.layout.profile_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    int id;
    // All nineteen lookups follow the same pattern: store the ID in id, look the view up, break on
    // null. The search stops at the first null, so a layout missing both text_five and title_text
    // reports only text_five, and the views after it are never checked.
    missingId: {
      id = R.id.layout_one;
      ConstraintLayout layoutOne = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_one);
      if (layoutOne == null) {
        break missingId;
      }

      id = R.id.layout_two;
      ConstraintLayout layoutTwo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_two);
      if (layoutTwo == null) {
        break missingId;
      }

      id = R.id.layout_three;
      ConstraintLayout layoutThree = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_three);
      if (layoutThree == null) {
        break missingId;
      }

      id = R.id.layout_four;
      ConstraintLayout layoutFour = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_four);
      if (layoutFour == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView avatarBadge = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_image);
      if (avatarBadge == null) {
        break missingId;
      }

      id = R.id.filter_image;
      CircleImageView avatarImage = (CircleImageView) ViewBindings.findChildViewById(rootView, R.id.filter_image);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.icon_five;
      ImageView iconFive = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_five);
      if (iconFive == null) {
        break missingId;
      }

      id = R.id.icon_four;
      ImageView iconFour = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_four);
      if (iconFour == null) {
        break missingId;
      }

      id = R.id.icon_one_2;
      ImageView iconOne = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_one_2);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_six;
      ImageView iconSix = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_six);
      if (iconSix == null) {
        break missingId;
      }

      id = R.id.icon_three;
      ImageView iconThree = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_three);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.icon_two_2;
      ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_two_2);
      if (iconTwo == null) {
        break missingId;
      }

      // If the view with this ID has another type, the cast fails with ClassCastException rather
      // than the missing-view exception.
      id = R.id.scroll_text_switch;
      ScrollTextSwitch scrollTextSwitch = (ScrollTextSwitch) ViewBindings.findChildViewById(rootView, R.id.scroll_text_switch);
      if (scrollTextSwitch == null) {
        break missingId;
      }

      id = R.id.text_five;
      TextView textFive = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_five);
      if (textFive == null) {
        break missingId;
      }

      id = R.id.text_four;
      TextView textFour = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_four);
      if (textFour == null) {
        break missingId;
      }

      id = R.id.text_one_3;
      TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_one_3);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.text_six;
      TextView textSix = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_six);
      if (textSix == null) {
        break missingId;
      }

      id = R.id.text_three_2;
      TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, R.id.text_three_2);
      if (textThree == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text);
      if (textTwo == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order, which matches the lookup order above;
      // the root cast throws ClassCastException for a root that is not a ConstraintLayout.
      return new ProfileHeaderBinding((ConstraintLayout) rootView, layoutOne, layoutTwo,
          layoutThree, layoutFour, avatarBadge, avatarImage, iconFive,
          iconFour, iconOne, iconSix, iconThree, iconTwo, scrollTextSwitch, textFive, textFour,
          textOne, textSix, textThree, textTwo);
    }
    // getResourceName gives the package:type/entry form, so the message carries the entry name,
    // such as id/text_one_3, rather than the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
