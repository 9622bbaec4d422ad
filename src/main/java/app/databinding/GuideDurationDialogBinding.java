/*
 * Holds typed references to the root of the wheel_picker_6 layout and ten required children. Both
 * inflate overloads end in bind, which can also wrap a view inflated elsewhere. bind checks the
 * ids one at a time in a fixed order, and the first one not found ends the search with a
 * NullPointerException naming that id. Each field is assigned once in the private constructor and
 * never changes.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.evnotra.mindfulness.R;


/**
 * Binding for a three-wheel picker: an inner container, three frames, three labels and three
 * WheelViews. All ten children are required.
 */
public final class GuideDurationDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final FrameLayout wheelFrameOne;

  @NonNull
  public final FrameLayout wheelFrameTwo;

  @NonNull
  public final FrameLayout wheelFrameThree;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final WheelView wheelOne;

  @NonNull
  public final WheelView wheelTwo;

  @NonNull
  public final WheelView wheelThree;

  /**
   * Private, so only bind creates instances, and only after all ten lookups returned non-null.
   * Several parameters share a type, so the argument order at the call in bind must match this
   * list; a swap would still compile.
   */
  private GuideDurationDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull FrameLayout wheelFrameOne,
      @NonNull FrameLayout wheelFrameTwo, @NonNull FrameLayout wheelFrameThree,
      @NonNull TextView labelOne, @NonNull TextView labelTwo, @NonNull TextView labelThree,
      @NonNull WheelView wheelOne, @NonNull WheelView wheelTwo, @NonNull WheelView wheelThree) {
    this.rootView = rootView;
    this.container = container;
    this.wheelFrameOne = wheelFrameOne;
    this.wheelFrameTwo = wheelFrameTwo;
    this.wheelFrameThree = wheelFrameThree;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.wheelOne = wheelOne;
    this.wheelTwo = wheelTwo;
    this.wheelThree = wheelThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the outer root, not container, which is a child ConstraintLayout found by id.
    return rootView;
  }

  @NonNull
  public static GuideDurationDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and false: the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideDurationDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params only. Attaching happens afterwards and needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wheel_picker_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideDurationDialogBinding bind(@NonNull View rootView) {
    // Reassigned before each lookup, so after a break it holds the id of the view that was
    // missing.
    int id;
    missingId: {
      // Lookups run in field order, and if several views are missing only the earliest is
      // reported; with left_frame and right_wheel both absent, the message names left_frame.
      id = R.id.picker_layout;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.left_frame;
      // A view with this id but of another type fails this cast with ClassCastException instead of
      // the missing-view exception.
      FrameLayout wheelFrameOne = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (wheelFrameOne == null) {
        break missingId;
      }

      id = R.id.center_frame;
      FrameLayout wheelFrameTwo = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (wheelFrameTwo == null) {
        break missingId;
      }

      id = R.id.wheel_frame_three;
      FrameLayout wheelFrameThree = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (wheelFrameThree == null) {
        break missingId;
      }

      id = R.id.label_text;
      TextView labelOne = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      // Other layouts use this same numeric id for other views. Lookups stay inside rootView's
      // subtree, so the id only has to be unique within this layout.
      id = R.id.title_text;
      TextView labelThree = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      // The wheels are looked up last, so a layout missing a label fails before any wheel is
      // checked.
      id = R.id.hour_ones_wheel;
      WheelView wheelOne = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (wheelOne == null) {
        break missingId;
      }

      id = R.id.center_wheel;
      WheelView wheelTwo = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (wheelTwo == null) {
        break missingId;
      }

      id = R.id.right_wheel;
      WheelView wheelThree = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (wheelThree == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout. container is a separate ConstraintLayout
      // inside it.
      return new GuideDurationDialogBinding((ConstraintLayout) rootView, container, wheelFrameOne,
          wheelFrameTwo, wheelFrameThree, labelOne, labelTwo, labelThree, wheelOne, wheelTwo,
          wheelThree);
    }
    // Reached only through a break; the resource name of the missing id goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
