/*
 * Gives typed access to the twenty-one named children of the switch_row layout: a button, a nested
 * ConstraintLayout, a frame, an image, a ShSwitchView and sixteen text views. inflate builds the
 * tree and hands its root to bind, which searches for each child by id in the order the fields are
 * declared and stops at the first one that is absent. Only when all twenty-one are found does it
 * call the private constructor, so every field of a returned binding is set. Otherwise it throws a
 * NullPointerException carrying the missing view's resource name.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.ShSwitchView;

public final class SwitchRowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button actionButton;

  /**
   * A second ConstraintLayout below the root. getRoot returns the outer one, so callers needing
   * this inner container use this field.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final ImageView imageView;

  /**
   * Typed as ShSwitchView from the app's widget package. The view with this id in the layout must
   * be of that type, or the assignment after the generic lookup throws a ClassCastException.
   */
  @NonNull
  public final ShSwitchView switchView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView extraText;

  @NonNull
  public final TextView footerText;

  /**
   * Arguments are positional and sixteen of them share the TextView type. Reordering these
   * parameters without matching the call in bind would compile and silently put views into the
   * wrong fields.
   */
  private SwitchRowBinding(@NonNull ConstraintLayout rootView, @NonNull Button actionButton,
      @NonNull ConstraintLayout contentLayout, @NonNull FrameLayout frameContainer,
      @NonNull ImageView imageView, @NonNull ShSwitchView switchView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView descriptionText, @NonNull TextView timeText,
      @NonNull TextView countText, @NonNull TextView valueText, @NonNull TextView hintText,
      @NonNull TextView statusText, @NonNull TextView leftText, @NonNull TextView rightText,
      @NonNull TextView actionText, @NonNull TextView noteText, @NonNull TextView dateText,
      @NonNull TextView labelText, @NonNull TextView extraText, @NonNull TextView footerText) {
    this.rootView = rootView;
    this.actionButton = actionButton;
    this.contentLayout = contentLayout;
    this.frameContainer = frameContainer;
    this.imageView = imageView;
    this.switchView = switchView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.descriptionText = descriptionText;
    this.timeText = timeText;
    this.countText = countText;
    this.valueText = valueText;
    this.hintText = hintText;
    this.statusText = statusText;
    this.leftText = leftText;
    this.rightText = rightText;
    this.actionText = actionText;
    this.noteText = noteText;
    this.dateText = dateText;
    this.labelText = labelText;
    this.extraText = extraText;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater) {
    // The row is created with no parent, so it is returned detached and carries no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwitchRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. Attaching
    // stays on the next line because an attaching inflate would return the parent, not the row.
    View root = inflater.inflate(R.layout.switch_row, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwitchRowBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // Only the earliest gap is reported. For example, with both dateText and footerText absent,
    // the first seventeen lookups succeed and id is set to R.id.dateText at the eighteenth. The
    // block is then left and footerText is never searched, so its absence shows up only after
    // dateText is present.
    missingId: {
      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.contentLayout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.frameContainer;
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.switchView;
      ShSwitchView switchView = ViewBindings.findChildViewById(rootView, id);
      if (switchView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.descriptionText;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.countText;
      TextView countText = ViewBindings.findChildViewById(rootView, id);
      if (countText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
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

      id = R.id.actionText;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.extraText;
      TextView extraText = ViewBindings.findChildViewById(rootView, id);
      if (extraText == null) {
        break missingId;
      }

      id = R.id.footerText;
      TextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // All twenty-one lookups succeeded. The cast to ConstraintLayout throws a ClassCastException
      // if bind was handed a root of any other type.
      return new SwitchRowBinding((ConstraintLayout) rootView, actionButton, contentLayout,
          frameContainer, imageView, switchView, titleText, subtitleText, descriptionText, timeText,
          countText, valueText, hintText, statusText, leftText, rightText, actionText, noteText,
          dateText, labelText, extraText, footerText);
    }
    // id still holds the last id tried, which is the missing one. getResourceName turns it into a
    // readable name, for example "com.evnotra.mindfulness:id/titleText", for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is raised as a NullPointerException, so callers that want to handle a layout
    // mismatch must catch that type.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
