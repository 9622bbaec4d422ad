/*
 * Gives typed access to the eleven views of the message card layout: a constraint layout, a card
 * group, an avatar, an icon, three action buttons with their labels, and a divider. Only bind is
 * offered, so the caller must inflate the view or already hold it. bind looks up each child in a
 * fixed order and throws with the first missing ID's name. The root is kept as a plain View with
 * no cast, so any view type can serve as root.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.CircleImageView;
import com.evnotra.lib.utilandview.view.DrawableCenterTextView;
import com.evnotra.mindfulness.R;


public final class MessageCardBinding implements ViewBinding {
  /**
   * Typed as View rather than a layout class, so getRoot returns exactly the view passed to bind.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final Group groupCard;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final DrawableCenterTextView actionOne;

  @NonNull
  public final DrawableCenterTextView actionTwo;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final DrawableCenterTextView actionThree;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final View divider;

  private MessageCardBinding(@NonNull View rootView, @NonNull ConstraintLayout layout,
      @NonNull Group groupCard, @NonNull CircleImageView avatar, @NonNull ImageView icon,
      @NonNull DrawableCenterTextView actionOne, @NonNull DrawableCenterTextView actionTwo,
      @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull DrawableCenterTextView actionThree, @NonNull TextView labelThree,
      @NonNull View divider) {
    this.rootView = rootView;
    this.layout = layout;
    this.groupCard = groupCard;
    this.avatar = avatar;
    this.icon = icon;
    this.actionOne = actionOne;
    this.actionTwo = actionTwo;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.actionThree = actionThree;
    this.labelThree = labelThree;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageCardBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block and is reported.
    int id;
    missingId: {
      // The layout view is looked up as a child like the others, not taken as the root.
      // findChildViewById searches below rootView, not rootView itself.
      id = R.id.layout;
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.group_card;
      // Group is a ConstraintLayout helper found like any view. Setting its visibility applies to
      // the views it references.
      Group groupCard = (Group) ViewBindings.findChildViewById(rootView, id);
      if (groupCard == null) {
        break missingId;
      }

      id = R.id.avatar;
      CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.action_one;
      DrawableCenterTextView actionOne = (DrawableCenterTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionOne == null) {
        break missingId;
      }

      id = R.id.action_two;
      DrawableCenterTextView actionTwo = (DrawableCenterTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionTwo == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.action_three;
      DrawableCenterTextView actionThree = (DrawableCenterTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionThree == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.divider;
      // No cast: any view type is accepted as the divider.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // rootView is passed on as is. Because there is no cast, a root of any view class works
      // here.
      return new MessageCardBinding(rootView, layout, groupCard, avatar, icon, actionOne, actionTwo,
          labelOne, labelTwo, actionThree, labelThree, divider);
    }
    // id holds the failed lookup. If layout is present but group_card is absent, the message names
    // group_card and the later views are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
