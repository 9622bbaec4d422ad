/*
 * Holds typed references to the eleven child views of the action_panel layout and to its
 * ConstraintLayout root, so callers reach them without repeated lookups. Either inflate overload
 * builds the view tree and hands its root to bind. bind looks each child up by id in a fixed order
 * and fails fast on the first one absent. All fields are final and set once in the private
 * constructor, so a binding stays tied to the tree it was built from.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.evnotra.mindfulness.R;

public final class ActionPanelBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * ConstraintLayout.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final Group groupLayout;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ImageView badgeImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView footerText;

  @NonNull
  public final View dividerView;

  private ActionPanelBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull FrameLayout contentFrame, @NonNull Group groupLayout, @NonNull ImageView iconImage,
      @NonNull ImageView badgeImage, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull TextView leftText, @NonNull TextView rightText, @NonNull TextView footerText,
      @NonNull View dividerView) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentFrame = contentFrame;
    this.groupLayout = groupLayout;
    this.iconImage = iconImage;
    this.badgeImage = badgeImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.leftText = leftText;
    this.rightText = rightText;
    this.footerText = footerText;
    this.dividerView = dividerView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, nothing is attached and the inflater has no parent to build layout params
    // for the root, so the caller must add getRoot() to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed with attachToRoot false so the inflater can build layout params for the
    // root from it without adding the view. Attaching happens separately below, so bind always
    // receives the inflated root rather than the parent.
    View root = inflater.inflate(R.layout.action_panel, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionPanelBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    // The labelled block gives every failed lookup one shared throw path. Assigning id before each
    // search is what makes the reported name match the view that was actually missing.
    missingId: {
      id = R.id.actionButton;
      // findChildViewById searches the descendants of rootView, so the root's own id is not what
      // is matched here.
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.contentFrame;
      FrameLayout contentFrame = ViewBindings.findChildViewById(rootView, id);
      if (contentFrame == null) {
        break missingId;
      }

      id = R.id.groupLayout;
      Group groupLayout = ViewBindings.findChildViewById(rootView, id);
      if (groupLayout == null) {
        break missingId;
      }

      id = R.id.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.badgeImage;
      ImageView badgeImage = ViewBindings.findChildViewById(rootView, id);
      if (badgeImage == null) {
        break missingId;
      }

      // The titleText field is filled from the view with id panelTitleText, and subtitleText from
      // panelSubtitleText, so field names and layout ids differ for these two.
      id = R.id.panelTitleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.panelSubtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.leftText;
      TextView leftText = ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      id = R.id.rightText;
      TextView rightText = ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.dividerView;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; a different root type makes this
      // line throw ClassCastException even after every child has been found.
      return new ActionPanelBinding((ConstraintLayout) rootView, actionButton, contentFrame,
          groupLayout, iconImage, badgeImage, titleText, subtitleText, leftText, rightText,
          footerText, dividerView);
    }
    // Reached only through a break. getResourceName turns the numeric id into its
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
