/*
 * Wraps a layout of three WheelView pickers, a label, a confirm text and their LinearLayout
 * container. inflate builds the layout and hands its root to bind. bind looks up each child by id
 * in a fixed order and either returns the binding or throws with the readable name of the id it
 * failed on.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.contrarywind.view.WheelView;

/**
 * Holds the root and six child views of R.layout.wheel_picker_3. Every field is non-null once built,
 * because bind throws before construction if any view is absent.
 */
public final class DatePickerDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final WheelView leftWheel;

  @NonNull
  public final WheelView middleWheel;

  @NonNull
  public final WheelView rightWheel;

  private DatePickerDialogBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout container,
      @NonNull TextView labelText, @NonNull TextView confirmText, @NonNull WheelView leftWheel,
      @NonNull WheelView middleWheel, @NonNull WheelView rightWheel) {
    this.rootView = rootView;
    this.container = container;
    this.labelText = labelText;
    this.confirmText = confirmText;
    this.leftWheel = leftWheel;
    this.middleWheel = middleWheel;
    this.rightWheel = rightWheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to
    // anything.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DatePickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater create layout params from parent
    // without attaching the root. Attaching is left to addView below, so attachToParent true needs
    // a non-null parent.
    View root = inflater.inflate(R.layout.wheel_picker_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DatePickerDialogBinding bind(@NonNull View rootView) {
    // The first missing view breaks out of the block with its id.
    int id;
    // Leaving this labeled block by break skips the return and lands on the throw below, with id
    // still holding the lookup that failed.
    missingId: {
      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.labelText;
      TextView labelText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.confirmText;
      TextView confirmText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.leftWheel;
      WheelView leftWheel = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (leftWheel == null) {
        break missingId;
      }

      id = R.id.middleWheel;
      WheelView middleWheel = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (middleWheel == null) {
        break missingId;
      }

      id = R.id.rightWheel;
      WheelView rightWheel = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (rightWheel == null) {
        break missingId;
      }

      // The root is cast, so bind expects a ConstraintLayout root.
      return new DatePickerDialogBinding((ConstraintLayout) rootView, container, labelText, confirmText,
          leftWheel, middleWheel, rightWheel);
    }
    // getResourceName turns the numeric id into its package:type/name form for the message. For
    // example, if only the right wheel is absent, the message carries the resource name of
    // R.id.rightWheel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
