/*
 * View binding for the alarm_time_picker_2 layout: a title, an action button, a hint, a Flow, a
 * frame, two spaces and five SWheelView wheels. inflate creates the layout, adds it to the parent
 * when asked, and passes the root to bind. bind looks up each of the twelve required children by
 * id. It then either returns a binding holding them plus the root, or throws with the name of the
 * first id it could not find. No data flows through this class; callers read and drive the exposed
 * views directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.helper.widget.Flow;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.SWheelView;
import com.evnotra.mindfulness.widget.DrawableCenterTextView;


public final class SelectTimeDialogBinding implements ViewBinding {
  /**
   * The layout's root. bind casts the given view to ConstraintLayout, so a root of any other type
   * fails with ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final DrawableCenterTextView actionButton;

  @NonNull
  public final Flow flow;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final Space startSpace;

  @NonNull
  public final Space endSpace;

  /**
   * Found through the title_text id, not title_view.
   */
  @NonNull
  public final TextView hintView;

  @NonNull
  public final SWheelView hourTensWheel;

  @NonNull
  public final SWheelView hourOnesWheel;

  @NonNull
  public final SWheelView minuteTensWheel;

  @NonNull
  public final SWheelView minuteOnesWheel;

  @NonNull
  public final SWheelView amPmWheel;

  /**
   * Private, so instances come only from bind, after every required view has been found.
   */
  private SelectTimeDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView titleView,
      @NonNull DrawableCenterTextView actionButton, @NonNull Flow flow,
      @NonNull FrameLayout frameLayout, @NonNull Space startSpace, @NonNull Space endSpace,
      @NonNull TextView hintView, @NonNull SWheelView hourTensWheel,
      @NonNull SWheelView hourOnesWheel, @NonNull SWheelView minuteTensWheel,
      @NonNull SWheelView minuteOnesWheel, @NonNull SWheelView amPmWheel) {
    this.rootView = rootView;
    this.titleView = titleView;
    this.actionButton = actionButton;
    this.flow = flow;
    this.frameLayout = frameLayout;
    this.startSpace = startSpace;
    this.endSpace = endSpace;
    this.hintView = hintView;
    this.hourTensWheel = hourTensWheel;
    this.hourOnesWheel = hourOnesWheel;
    this.minuteTensWheel = minuteTensWheel;
    this.minuteOnesWheel = minuteOnesWheel;
    this.amPmWheel = amPmWheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SelectTimeDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attach, so the root is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SelectTimeDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false makes LayoutInflater return the layout's own root rather than
    // the parent, while passing the parent still lets the root's layout params be generated from
    // it. The root is then added explicitly when attachToParent is true.
    View root = inflater.inflate(R.layout.alarm_time_picker_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SelectTimeDialogBinding bind(@NonNull View rootView) {
    // Holds the id being looked up, so after a failed lookup it still names the missing view.
    int id;
    // Each null lookup breaks out of this labelled block. Reaching the end of the block returns
    // the finished binding, so the code after it runs only when a view is missing.
    missingId: {
      id = R.id.title_view;
      // findChildViewById searches the root's descendants only, not the root view itself.
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.action_button;
      DrawableCenterTextView actionButton = (DrawableCenterTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.flow;
      Flow flow = (Flow) ViewBindings.findChildViewById(rootView, id);
      if (flow == null) {
        break missingId;
      }

      id = R.id.frame_layout_4;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.start_space;
      Space startSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (startSpace == null) {
        break missingId;
      }

      id = R.id.end_space;
      Space endSpace = (Space) ViewBindings.findChildViewById(rootView, id);
      if (endSpace == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView hintView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (hintView == null) {
        break missingId;
      }

      id = R.id.hour_tens_wheel;
      SWheelView hourTensWheel = (SWheelView) ViewBindings.findChildViewById(rootView, id);
      if (hourTensWheel == null) {
        break missingId;
      }

      id = R.id.hour_ones_wheel;
      SWheelView hourOnesWheel = (SWheelView) ViewBindings.findChildViewById(rootView, id);
      if (hourOnesWheel == null) {
        break missingId;
      }

      id = R.id.center_wheel;
      // The center_wheel id supplies minuteTensWheel.
      SWheelView minuteTensWheel = (SWheelView) ViewBindings.findChildViewById(rootView, id);
      if (minuteTensWheel == null) {
        break missingId;
      }

      id = R.id.minute_ones_wheel;
      SWheelView minuteOnesWheel = (SWheelView) ViewBindings.findChildViewById(rootView, id);
      if (minuteOnesWheel == null) {
        break missingId;
      }

      id = R.id.am_pm_wheel;
      SWheelView amPmWheel = (SWheelView) ViewBindings.findChildViewById(rootView, id);
      if (amPmWheel == null) {
        break missingId;
      }

      return new SelectTimeDialogBinding((ConstraintLayout) rootView, titleView, actionButton, flow,
          frameLayout, startSpace, endSpace, hintView, hourTensWheel, hourOnesWheel,
          minuteTensWheel, minuteOnesWheel, amPmWheel);
    }
    // getResourceName gives the full package:type/entry name of the id, which makes the message
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    // Reports only the first missing view in lookup order; for example, a layout lacking flow
    // fails here even if later views are also absent.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
