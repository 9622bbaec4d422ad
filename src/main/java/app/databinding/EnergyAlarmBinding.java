/*
 * Binds the energy_alarm layout, whose root is a FrameLayout, to fifteen typed fields: text views,
 * a custom switch, two custom wheel pickers, two dividers and two ConstraintLayout helpers. Either
 * inflate overload goes through bind, which finds each child in one fixed order and then either
 * builds the object or throws, naming the first id it could not find. The fields are final and set
 * once in the private constructor, so views swapped into the tree after binding are not picked up.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.SWheelView;
import com.evnotra.mindfulness.widget.DrawableCenterTextView;
import com.evnotra.mindfulness.widget.ShSwitchView;

public final class EnergyAlarmBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final DrawableCenterTextView actionButton;

  /**
   * Group and Guideline are ConstraintLayout helpers that are themselves Views, which is why the
   * child lookup can return them and the casts in bind succeed.
   */
  @NonNull
  public final Group groupView;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ShSwitchView switchView;

  @NonNull
  public final TextView startText;

  @NonNull
  public final TextView endText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * Filled from the id hour_wheel, while rightWheel comes from right_wheel_2; both must be
   * SWheelView instances.
   */
  @NonNull
  public final SWheelView leftWheel;

  @NonNull
  public final SWheelView rightWheel;

  /**
   * Private: the only caller is bind, after all fifteen lookups have returned non-null views.
   */
  private EnergyAlarmBinding(@NonNull FrameLayout rootView, @NonNull TextView titleText,
      @NonNull DrawableCenterTextView actionButton, @NonNull Group groupView,
      @NonNull Guideline guideline, @NonNull ShSwitchView switchView, @NonNull TextView startText,
      @NonNull TextView endText, @NonNull TextView labelText, @NonNull TextView hintText,
      @NonNull TextView valueText, @NonNull TextView unitText, @NonNull View topDivider,
      @NonNull View bottomDivider, @NonNull SWheelView leftWheel, @NonNull SWheelView rightWheel) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.actionButton = actionButton;
    this.groupView = groupView;
    this.guideline = guideline;
    this.switchView = switchView;
    this.startText = startText;
    this.endText = endText;
    this.labelText = labelText;
    this.hintText = hintText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
    this.leftWheel = leftWheel;
    this.rightWheel = rightWheel;
  }

  /**
   * Narrows ViewBinding's View return type to FrameLayout, so callers need no cast.
   */
  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EnergyAlarmBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment; the caller places getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EnergyAlarmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only so layout params can be built from it; attaching happens separately
    // below so that root stays the inflated view.
    View root = inflater.inflate(R.layout.energy_alarm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EnergyAlarmBinding bind(@NonNull View rootView) {
    // Every child is required; the first one missing is reported by its resource id.
    int id;
    // Each failed lookup stores its id and breaks to the shared throw after the block; success
    // returns from inside.
    missingId: {
      // The lookup scans only the children of rootView, so the root's own id never matches. A
      // rootView that is not a ViewGroup finds nothing and fails at this first check.
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_view);
      if (titleText == null) {
        id = R.id.title_view;
        break missingId;
      }
      DrawableCenterTextView actionButton = (DrawableCenterTextView) ViewBindings.findChildViewById(rootView, R.id.action_button);
      if (actionButton == null) {
        id = R.id.action_button;
        break missingId;
      }
      Group groupView = (Group) ViewBindings.findChildViewById(rootView, R.id.group_view);
      if (groupView == null) {
        id = R.id.group_view;
        break missingId;
      }
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, R.id.guideline);
      if (guideline == null) {
        id = R.id.guideline;
        break missingId;
      }
      ShSwitchView switchView = (ShSwitchView) ViewBindings.findChildViewById(rootView, R.id.switch_view_3);
      if (switchView == null) {
        id = R.id.switch_view_3;
        break missingId;
      }
      TextView startText = (TextView) ViewBindings.findChildViewById(rootView, R.id.start_text);
      if (startText == null) {
        id = R.id.start_text;
        break missingId;
      }
      TextView endText = (TextView) ViewBindings.findChildViewById(rootView, R.id.end_text);
      if (endText == null) {
        id = R.id.end_text;
        break missingId;
      }
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, R.id.label_text_2);
      if (labelText == null) {
        id = R.id.label_text_2;
        break missingId;
      }
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, R.id.hint_text_2);
      if (hintText == null) {
        id = R.id.hint_text_2;
        break missingId;
      }
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, R.id.value_text_4);
      if (valueText == null) {
        id = R.id.value_text_4;
        break missingId;
      }
      // unitText is read from the id title_text, while titleText above comes from title_view;
      // these are two different ids.
      TextView unitText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text);
      if (unitText == null) {
        id = R.id.title_text;
        break missingId;
      }
      // A plain View lookup has no cast, so for the two dividers only absence can fail, never
      // type.
      View topDivider = ViewBindings.findChildViewById(rootView, R.id.divider_top);
      if (topDivider == null) {
        id = R.id.divider_top;
        break missingId;
      }
      View bottomDivider = ViewBindings.findChildViewById(rootView, R.id.bottom_divider);
      if (bottomDivider == null) {
        id = R.id.bottom_divider;
        break missingId;
      }
      SWheelView leftWheel = (SWheelView) ViewBindings.findChildViewById(rootView, R.id.hour_wheel);
      if (leftWheel == null) {
        id = R.id.hour_wheel;
        break missingId;
      }
      SWheelView rightWheel = (SWheelView) ViewBindings.findChildViewById(rootView, R.id.right_wheel_2);
      if (rightWheel == null) {
        id = R.id.right_wheel_2;
        break missingId;
      }
      // Reached only after every lookup succeeded. The root cast assumes energy_alarm's root is a
      // FrameLayout and throws ClassCastException otherwise.
      return new EnergyAlarmBinding((FrameLayout) rootView, titleText, actionButton, groupView,
          guideline, switchView, startText, endText, labelText, hintText, valueText, unitText,
          topDivider, bottomDivider, leftWheel, rightWheel);
    }
    // If hour_wheel is the first id not found, the message ends in ":id/hour_wheel", even when
    // right_wheel_2 is missing as well.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
