/*
 * Holds thirteen views from the share_flow layout under a ConstraintLayout root, including two
 * Flow helpers and five text views. Both inflate overloads end in bind. bind looks up each id in a
 * fixed order and either returns a binding with every field set or throws, so no field is null
 * afterwards. Several field names differ from the ids they are filled from, so that id is noted on
 * each such field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.makeramen.roundedimageview.RoundedImageView;


public final class ShareFlowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Filled from the id flow_tags.
   */
  @NonNull
  public final Flow topFlow;

  @NonNull
  public final Flow bottomFlow;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ImageView iconOne;

  @NonNull
  public final ImageView iconTwo;

  /**
   * Filled from badge_image, unlike the other icons, whose ids match their names.
   */
  @NonNull
  public final ImageView iconThree;

  /**
   * Filled from action_layout.
   */
  @NonNull
  public final LinearLayout tagLayout;

  @NonNull
  public final TextView labelOne;

  /**
   * Filled from text_six.
   */
  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelFour;

  /**
   * Filled from title_text.
   */
  @NonNull
  public final TextView labelFive;

  /**
   * Filled from divider_3.
   */
  @NonNull
  public final View divider;

  /**
   * Private, so instances come only from bind, after all thirteen lookups have succeeded.
   */
  private ShareFlowBinding(@NonNull ConstraintLayout rootView, @NonNull Flow topFlow,
      @NonNull Flow bottomFlow, @NonNull RoundedImageView avatarImage, @NonNull ImageView iconOne,
      @NonNull ImageView iconTwo, @NonNull ImageView iconThree, @NonNull LinearLayout tagLayout,
      @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
      @NonNull TextView labelFour, @NonNull TextView labelFive, @NonNull View divider) {
    this.rootView = rootView;
    this.topFlow = topFlow;
    this.bottomFlow = bottomFlow;
    this.avatarImage = avatarImage;
    this.iconOne = iconOne;
    this.iconTwo = iconTwo;
    this.iconThree = iconThree;
    this.tagLayout = tagLayout;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
    this.labelFive = labelFive;
    this.divider = divider;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShareFlowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShareFlowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false and then calls addView, so the returned root is share_flow's own
    // root. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.share_flow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShareFlowBinding bind(@NonNull View rootView) {
    int id;
    // Lookups follow field order. When several ids are missing, only the first one checked appears
    // in the exception, and fixing it may expose the next.
    missingId: {
      id = R.id.flow_tags;
      Flow topFlow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (topFlow == null) {
        break missingId;
      }

      id = R.id.bottom_flow;
      Flow bottomFlow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (bottomFlow == null) {
        break missingId;
      }

      id = R.id.avatar_image;
      RoundedImageView avatarImage = (RoundedImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.icon_one;
      ImageView iconOne = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconOne == null) {
        break missingId;
      }

      id = R.id.icon_two;
      ImageView iconTwo = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconTwo == null) {
        break missingId;
      }

      id = R.id.badge_image;
      ImageView iconThree = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconThree == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout tagLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (tagLayout == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.text_six;
      TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label_four;
      TextView labelFour = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView labelFive = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelFive == null) {
        break missingId;
      }

      id = R.id.divider_3;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The root cast requires the view passed to bind to be a ConstraintLayout. Otherwise this
      // line throws ClassCastException even though every child was found.
      return new ShareFlowBinding((ConstraintLayout) rootView, topFlow, bottomFlow, avatarImage,
          iconOne, iconTwo, iconThree, tagLayout, labelOne, labelTwo, labelThree, labelFour,
          labelFive, divider);
    }
    // getResourceName turns the failing id into its qualified resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
