/*
 * Plain view binding for the wheel_picker_dialog layout, covering 24 child views: texts, images, a
 * list, an input, two Groups, a Barrier, dividers and four SWheelView wheels. inflate inflates the
 * layout, optionally attaches it to a parent, and passes the root to bind. bind looks up each
 * child by id in a fixed order and constructs the instance only if every one is present. Otherwise
 * it throws a NullPointerException naming the first id it could not find. The root must be a
 * ConstraintLayout, because bind casts it and getRoot returns it as one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.SWheelView;


/**
 * Final with a private constructor, so bind is the only way to create one, and both inflate
 * overloads go through it.
 */
public final class WheelPickerDialogBinding implements ViewBinding {
  /**
   * The dialog's root, private and reached only through getRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * ConstraintLayout Barrier, whose position follows the views it references. It is exposed so
   * code can read or change it.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final EditText input;

  /**
   * ConstraintLayout Group. Setting its visibility shows or hides all its referenced views at
   * once. The same holds for extraGroup.
   */
  @NonNull
  public final Group optionGroup;

  @NonNull
  public final Group extraGroup;

  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView cancelText;

  @NonNull
  public final TextView confirmText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView captionText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView footerText;

  /**
   * dividerTop and dividerBottom are plain Views, so no cast is applied to them in bind.
   */
  @NonNull
  public final View dividerTop;

  @NonNull
  public final View dividerBottom;

  /**
   * The wheel field names do not follow their ids. wheelYear holds hour_ones_wheel and wheelMonth
   * holds center_wheel, while wheelDay and wheelHour use wheel_day and wheel_hour.
   */
  @NonNull
  public final SWheelView wheelYear;

  @NonNull
  public final SWheelView wheelMonth;

  @NonNull
  public final SWheelView wheelDay;

  @NonNull
  public final SWheelView wheelHour;

  /**
   * The parameter order matches the lookup order in bind. Every argument has already been checked
   * non-null there.
   */
  private WheelPickerDialogBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
      @NonNull ConstraintLayout layout, @NonNull EditText input, @NonNull Group optionGroup,
      @NonNull Group extraGroup, @NonNull ImageView imageLeft, @NonNull ImageView imageRight,
      @NonNull RecyclerView list, @NonNull TextView titleText, @NonNull TextView cancelText,
      @NonNull TextView confirmText, @NonNull TextView unitText, @NonNull TextView hintText,
      @NonNull TextView valueText, @NonNull TextView tipText, @NonNull TextView captionText,
      @NonNull TextView subtitleText, @NonNull TextView footerText, @NonNull View dividerTop,
      @NonNull View dividerBottom, @NonNull SWheelView wheelYear, @NonNull SWheelView wheelMonth,
      @NonNull SWheelView wheelDay, @NonNull SWheelView wheelHour) {
    this.rootView = rootView;
    this.barrier = barrier;
    this.layout = layout;
    this.input = input;
    this.optionGroup = optionGroup;
    this.extraGroup = extraGroup;
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.list = list;
    this.titleText = titleText;
    this.cancelText = cancelText;
    this.confirmText = confirmText;
    this.unitText = unitText;
    this.hintText = hintText;
    this.valueText = valueText;
    this.tipText = tipText;
    this.captionText = captionText;
    this.subtitleText = subtitleText;
    this.footerText = footerText;
    this.dividerTop = dividerTop;
    this.dividerBottom = dividerBottom;
    this.wheelYear = wheelYear;
    this.wheelMonth = wheelMonth;
    this.wheelDay = wheelDay;
    this.wheelHour = wheelHour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root passed to bind, not the inner layout field bound to layout_content.
    return rootView;
  }

  @NonNull
  public static WheelPickerDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as a null parent and false, so the dialog view is returned detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WheelPickerDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false, so parent only provides layout parameters here. Attachment
    // is done by addView. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.wheel_picker_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Both inflate paths end in bind, so a layout missing any of the 24 children fails here.
    return bind(root);
  }

  @NonNull
  public static WheelPickerDialogBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing id is reported.
    int id;
    // Each break leaves this block with id set to the lookup that failed, and control reaches the
    // throw after it. Because the checks run in a fixed order, only the first missing view is
    // reported. If both tip_text and wheel_day were absent, tip_text is checked earlier, so it is
    // the one named.
    missingId: {
      id = R.id.barrier_4;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, R.id.barrier_4);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.layout_content;
      ConstraintLayout layout = (ConstraintLayout) ViewBindings.findChildViewById(rootView, R.id.layout_content);
      if (layout == null) {
        break missingId;
      }

      id = R.id.input_2;
      EditText input = (EditText) ViewBindings.findChildViewById(rootView, R.id.input_2);
      if (input == null) {
        break missingId;
      }

      id = R.id.option_group;
      Group optionGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.option_group);
      if (optionGroup == null) {
        break missingId;
      }

      id = R.id.extra_group;
      Group extraGroup = (Group) ViewBindings.findChildViewById(rootView, R.id.extra_group);
      if (extraGroup == null) {
        break missingId;
      }

      id = R.id.icon_image;
      // imageLeft reads the view with id icon_image, and imageRight reads image_right.
      ImageView imageLeft = (ImageView) ViewBindings.findChildViewById(rootView, R.id.icon_image);
      if (imageLeft == null) {
        break missingId;
      }

      id = R.id.image_right;
      ImageView imageRight = (ImageView) ViewBindings.findChildViewById(rootView, R.id.image_right);
      if (imageRight == null) {
        break missingId;
      }

      id = R.id.list_2;
      RecyclerView list = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.list_2);
      if (list == null) {
        break missingId;
      }

      id = R.id.title_text_3;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text_3);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.cancel_text;
      TextView cancelText = (TextView) ViewBindings.findChildViewById(rootView, R.id.cancel_text);
      if (cancelText == null) {
        break missingId;
      }

      id = R.id.confirm_text;
      TextView confirmText = (TextView) ViewBindings.findChildViewById(rootView, R.id.confirm_text);
      if (confirmText == null) {
        break missingId;
      }

      id = R.id.unit_text;
      TextView unitText = (TextView) ViewBindings.findChildViewById(rootView, R.id.unit_text);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.hint_text_5;
      TextView hintText = (TextView) ViewBindings.findChildViewById(rootView, R.id.hint_text_5);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.value_text_3;
      TextView valueText = (TextView) ViewBindings.findChildViewById(rootView, R.id.value_text_3);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.tip_text;
      TextView tipText = (TextView) ViewBindings.findChildViewById(rootView, R.id.tip_text);
      if (tipText == null) {
        break missingId;
      }

      id = R.id.caption_text;
      TextView captionText = (TextView) ViewBindings.findChildViewById(rootView, R.id.caption_text);
      if (captionText == null) {
        break missingId;
      }

      id = R.id.subtitle_text_18;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, R.id.subtitle_text_18);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.footer_text_3;
      TextView footerText = (TextView) ViewBindings.findChildViewById(rootView, R.id.footer_text_3);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.divider_top;
      // Taken as a plain View, so this lookup can fail only by returning null, never by a cast.
      View dividerTop = ViewBindings.findChildViewById(rootView, R.id.divider_top);
      if (dividerTop == null) {
        break missingId;
      }

      id = R.id.bottom_divider;
      View dividerBottom = ViewBindings.findChildViewById(rootView, R.id.bottom_divider);
      if (dividerBottom == null) {
        break missingId;
      }

      id = R.id.hour_ones_wheel;
      SWheelView wheelYear = (SWheelView) ViewBindings.findChildViewById(rootView, R.id.hour_ones_wheel);
      if (wheelYear == null) {
        break missingId;
      }

      id = R.id.center_wheel;
      SWheelView wheelMonth = (SWheelView) ViewBindings.findChildViewById(rootView, R.id.center_wheel);
      if (wheelMonth == null) {
        break missingId;
      }

      id = R.id.wheel_day;
      SWheelView wheelDay = (SWheelView) ViewBindings.findChildViewById(rootView, R.id.wheel_day);
      if (wheelDay == null) {
        break missingId;
      }

      id = R.id.wheel_hour;
      SWheelView wheelHour = (SWheelView) ViewBindings.findChildViewById(rootView, R.id.wheel_hour);
      if (wheelHour == null) {
        break missingId;
      }

      // Reached only after all 24 lookups succeed. The cast needs rootView to be a
      // ConstraintLayout, or it throws a ClassCastException.
      return new WheelPickerDialogBinding((ConstraintLayout) rootView, barrier, layout, input,
          optionGroup, extraGroup, imageLeft, imageRight, list, titleText, cancelText, confirmText,
          unitText, hintText, valueText, tipText, captionText, subtitleText, footerText, dividerTop,
          dividerBottom, wheelYear, wheelMonth, wheelDay, wheelHour);
    }
    // getResourceName maps the numeric id to its resource name, so the exception message names the
    // missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
