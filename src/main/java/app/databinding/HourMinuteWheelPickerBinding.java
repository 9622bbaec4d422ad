/*
 * Ties the views of the wheel_picker_5 layout, a title, a confirm view, a guideline, a label and
 * two SWheelView wheels, to typed fields through view binding. The inflate overloads inflate the
 * layout, optionally add it to a parent, and pass it to bind. bind checks six children by ID in
 * order and throws a NullPointerException naming the first one missing. The FrameLayout root is
 * not looked up; it is cast in the constructor call and returned by getRoot.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.SWheelView;
import com.evnotra.mindfulness.widget.DrawableCenterTextView;


public final class HourMinuteWheelPickerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootLayout;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final DrawableCenterTextView confirmView;

  /**
   * A Guideline is a ConstraintLayout positioning helper, but it is still a required view here and
   * its absence fails the bind.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final TextView labelView;

  @NonNull
  public final SWheelView hourWheel;

  @NonNull
  public final SWheelView minuteWheel;

  private HourMinuteWheelPickerBinding(@NonNull FrameLayout rootLayout, @NonNull TextView titleView,
      @NonNull DrawableCenterTextView confirmView, @NonNull Guideline guideline,
      @NonNull TextView labelView, @NonNull SWheelView hourWheel, @NonNull SWheelView minuteWheel) {
    this.rootLayout = rootLayout;
    this.titleView = titleView;
    this.confirmView = confirmView;
    this.guideline = guideline;
    this.labelView = labelView;
    this.hourWheel = hourWheel;
    this.minuteWheel = minuteWheel;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootLayout;
  }

  @NonNull
  public static HourMinuteWheelPickerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root comes back detached, so sizes come only from the layout's own root
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HourMinuteWheelPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflated root, not the parent, as the return value; the parent only
    // lends layout params until the optional addView below.
    View root = inflater.inflate(R.layout.wheel_picker_5, parent, false);
    // A true flag with a null parent fails on addView, so attaching needs a real parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HourMinuteWheelPickerBinding bind(@NonNull View rootView) {
    int id;
    // Any null lookup leaves the block with id set to that view's ID; later lookups are skipped,
    // so only the first missing view is reported.
    missingId: {
      id = R.id.title_view;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.action_button;
      DrawableCenterTextView confirmView = (DrawableCenterTextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmView == null) {
        break missingId;
      }

      id = R.id.guideline;
      Guideline guideline = (Guideline) ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      // labelView is filled from R.id.title_text, while titleView comes from R.id.title_view;
      // check the ID, not the field name, when changing the layout.
      id = R.id.title_text;
      TextView labelView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = R.id.hour_wheel;
      SWheelView hourWheel = (SWheelView) ViewBindings.findChildViewById(rootView, id);
      if (hourWheel == null) {
        break missingId;
      }

      id = R.id.minute_wheel;
      SWheelView minuteWheel = (SWheelView) ViewBindings.findChildViewById(rootView, id);
      if (minuteWheel == null) {
        break missingId;
      }

      // The root cast happens only after all six children are found; a non-FrameLayout root fails
      // here with ClassCastException.
      return new HourMinuteWheelPickerBinding((FrameLayout) rootView, titleView, confirmView, guideline,
          labelView, hourWheel, minuteWheel);
    }
    // getResourceName gives the readable package:type/entry form of the failing ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
