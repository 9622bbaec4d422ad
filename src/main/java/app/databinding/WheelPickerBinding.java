/*
 * Looks up the child views of the wheel_picker layout once and holds them in final fields: a
 * nested picker layout, three frames, an icon, three text views and three WheelView wheels, under
 * a ConstraintLayout root. The inflate overloads inflate detached, add the root to the parent when
 * asked, and call bind. bind resolves eleven children by id in a fixed order and either builds the
 * binding or throws naming the first id it could not find.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.contrarywind.view.WheelView;
import com.evnotra.mindfulness.R;

public final class WheelPickerBinding implements ViewBinding {
  private final ConstraintLayout rootView;

  /**
   * A ConstraintLayout found under the root by id, distinct from rootView.
   */
  public final ConstraintLayout pickerLayout;

  public final FrameLayout leftFrame;

  public final FrameLayout centerFrame;

  public final FrameLayout rightFrame;

  public final ImageView iconImage;

  public final TextView titleText;

  public final TextView leftText;

  public final TextView rightText;

  public final WheelView leftWheel;

  public final WheelView centerWheel;

  public final WheelView rightWheel;

  private WheelPickerBinding(ConstraintLayout rootView, ConstraintLayout pickerLayout,
      FrameLayout leftFrame, FrameLayout centerFrame, FrameLayout rightFrame, ImageView iconImage,
      TextView titleText, TextView leftText, TextView rightText, WheelView leftWheel,
      WheelView centerWheel, WheelView rightWheel) {
    this.rootView = rootView;
    this.pickerLayout = pickerLayout;
    this.leftFrame = leftFrame;
    this.centerFrame = centerFrame;
    this.rightFrame = rightFrame;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.leftText = leftText;
    this.rightText = rightText;
    this.leftWheel = leftWheel;
    this.centerWheel = centerWheel;
    this.rightWheel = rightWheel;
  }

  @Override
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WheelPickerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelPickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is false so inflate returns this layout's root rather than the parent; the explicit
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.wheel_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WheelPickerBinding bind(@NonNull View rootView) {
    // Looks up each child view in turn; the first missing one is reported by its resource name.
    int id;
    // Any null lookup breaks out of this block, skipping the return, so id still holds the id that
    // failed when the throw runs. For example, if center_wheel is absent, the nine lookups before
    // it succeeded and the message names center_wheel.
    missingId: {
      id = R.id.picker_layout;
      ConstraintLayout pickerLayout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (pickerLayout == null) {
        break missingId;
      }

      id = R.id.left_frame;
      FrameLayout leftFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftFrame == null) {
        break missingId;
      }

      id = R.id.center_frame;
      FrameLayout centerFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (centerFrame == null) {
        break missingId;
      }

      id = R.id.right_frame;
      FrameLayout rightFrame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightFrame == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView iconImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.title_text_12;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.left_text;
      TextView leftText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (leftText == null) {
        break missingId;
      }

      // rightText is read from title_text, and titleText above from title_text_12, so field names
      // do not follow the ids.
      id = R.id.title_text;
      TextView rightText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (rightText == null) {
        break missingId;
      }

      // leftWheel is read from hour_ones_wheel.
      id = R.id.hour_ones_wheel;
      WheelView leftWheel = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (leftWheel == null) {
        break missingId;
      }

      id = R.id.center_wheel;
      WheelView centerWheel = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (centerWheel == null) {
        break missingId;
      }

      id = R.id.right_wheel;
      WheelView rightWheel = (WheelView) ViewBindings.findChildViewById(rootView, id);
      if (rightWheel == null) {
        break missingId;
      }

      // Reached only after all eleven lookups found their views; the cast throws
      // ClassCastException if the root is not a ConstraintLayout.
      return new WheelPickerBinding((ConstraintLayout) rootView, pickerLayout, leftFrame,
          centerFrame, rightFrame, iconImage, titleText, leftText, rightText, leftWheel, centerWheel,
          rightWheel);
    }
    // getResourceName converts the failed id into its resource name for the message and throws
    // Resources.NotFoundException for an unknown id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
