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
import com.evnotra.mindfulness.widget.ScrollTextSwitch;


/**
 * Header binding with nineteen required child views. Any single missing one makes bind throw, so a
 * layout variant must keep every id.
 */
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

  @NonNull
  public final TextView textTwo;

  /**
   * Many parameters share a type, so swapping two still compiles but silently binds the wrong view
   * to a field. Keep the call in bind in step with this order.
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
    // The parent is used only for layout params here. Attaching happens below, and then parent
    // must be non-null.
    View root = inflater.inflate(2131558653, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow ascending id order, not field declaration order. The search stops at the
    // first null, and that id is reported.
    missingId: {
      id = 2131362053;
      ConstraintLayout layoutOne = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362053);
      if (layoutOne == null) {
        break missingId;
      }

      id = 2131362084;
      ConstraintLayout layoutTwo = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362084);
      if (layoutTwo == null) {
        break missingId;
      }

      id = 2131362102;
      ConstraintLayout layoutThree = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362102);
      if (layoutThree == null) {
        break missingId;
      }

      id = 2131362150;
      ConstraintLayout layoutFour = (ConstraintLayout) ViewBindings.findChildViewById(rootView, 2131362150);
      if (layoutFour == null) {
        break missingId;
      }

      id = 2131362495;
      ImageView avatarBadge = (ImageView) ViewBindings.findChildViewById(rootView, 2131362495);
      if (avatarBadge == null) {
        break missingId;
      }

      id = 2131362514;
      // Must be a CircleImageView or subclass. Another ImageView under this id raises
      // ClassCastException, not the missing-view error.
      CircleImageView avatarImage = (CircleImageView) ViewBindings.findChildViewById(rootView, 2131362514);
      if (avatarImage == null) {
        break missingId;
      }

      id = 2131362575;
      ImageView iconFive = (ImageView) ViewBindings.findChildViewById(rootView, 2131362575);
      if (iconFive == null) {
        break missingId;
      }

      id = 2131362631;
      ImageView iconFour = (ImageView) ViewBindings.findChildViewById(rootView, 2131362631);
      if (iconFour == null) {
        break missingId;
      }

      id = 2131362632;
      ImageView iconOne = (ImageView) ViewBindings.findChildViewById(rootView, 2131362632);
      if (iconOne == null) {
        break missingId;
      }

      id = 2131362633;
      ImageView iconSix = (ImageView) ViewBindings.findChildViewById(rootView, 2131362633);
      if (iconSix == null) {
        break missingId;
      }

      id = 2131362634;
      ImageView iconThree = (ImageView) ViewBindings.findChildViewById(rootView, 2131362634);
      if (iconThree == null) {
        break missingId;
      }

      id = 2131362635;
      ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(rootView, 2131362635);
      if (iconTwo == null) {
        break missingId;
      }

      id = 2131363130;
      // A view under this id that is not a ScrollTextSwitch fails the cast before the null check.
      ScrollTextSwitch scrollTextSwitch = (ScrollTextSwitch) ViewBindings.findChildViewById(rootView, 2131363130);
      if (scrollTextSwitch == null) {
        break missingId;
      }

      id = 2131363304;
      TextView textFive = (TextView) ViewBindings.findChildViewById(rootView, 2131363304);
      if (textFive == null) {
        break missingId;
      }

      id = 2131363354;
      TextView textFour = (TextView) ViewBindings.findChildViewById(rootView, 2131363354);
      if (textFour == null) {
        break missingId;
      }

      id = 2131363371;
      TextView textOne = (TextView) ViewBindings.findChildViewById(rootView, 2131363371);
      if (textOne == null) {
        break missingId;
      }

      id = 2131363432;
      TextView textSix = (TextView) ViewBindings.findChildViewById(rootView, 2131363432);
      if (textSix == null) {
        break missingId;
      }

      id = 2131363557;
      TextView textThree = (TextView) ViewBindings.findChildViewById(rootView, 2131363557);
      if (textThree == null) {
        break missingId;
      }

      // The same id is used for emptyText in RecyclerItemBinding. Lookup is scoped to this root,
      // so only the view inside this header is found.
      id = 2131363735;
      TextView textTwo = (TextView) ViewBindings.findChildViewById(rootView, 2131363735);
      if (textTwo == null) {
        break missingId;
      }

      // Arguments are matched by position. The root must also be a ConstraintLayout or this cast
      // throws.
      return new ProfileHeaderBinding((ConstraintLayout) rootView, layoutOne, layoutTwo,
          layoutThree, layoutFour, avatarBadge, avatarImage, iconFive,
          iconFour, iconOne, iconSix, iconThree, iconTwo, scrollTextSwitch, textFive, textFour,
          textOne, textSix, textThree, textTwo);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is unknown to these resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
