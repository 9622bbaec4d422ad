/*
 * Binds the alarm_setting layout's views to typed fields, either by inflating the layout or by
 * wrapping a view tree that already exists. Both inflate overloads end in bind. It looks up every
 * view by id under the given root, stops at the first one that is absent and throws with that id's
 * resource name. Only when every lookup succeeds does it build the object. The fields are final
 * and set once in the constructor, so a binding always holds the views of one tree, and getRoot
 * returns the top of that tree.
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
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.energyalarm.widget.AlarmConfigView;
import com.evnotra.mindfulness.widget.SWheelView;


/**
 * Holds one public field per view with an id in the layout; each is non-null because bind refuses
 * to construct the object if any lookup fails.
 */
public final class AlarmSettingBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AlarmConfigView firstAlarmConfig;

  @NonNull
  public final AlarmConfigView secondAlarmConfig;

  @NonNull
  public final AlarmConfigView thirdAlarmConfig;

  @NonNull
  public final Barrier barrier;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final TextView firstTextView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  /**
   * Filled from the view whose id is titleText, not an id matching this field's name.
   */
  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final SWheelView hourWheel;

  @NonNull
  public final SWheelView minuteWheel;

  @NonNull
  public final SWheelView secondWheel;

  /**
   * Private, so instances come only from bind, after every view has been checked for null.
   */
  private AlarmSettingBinding(@NonNull ConstraintLayout rootView,
      @NonNull AlarmConfigView firstAlarmConfig, @NonNull AlarmConfigView secondAlarmConfig,
      @NonNull AlarmConfigView thirdAlarmConfig, @NonNull Barrier barrier, @NonNull Button saveButton,
      @NonNull FrameLayout container, @NonNull ImageView firstImage, @NonNull ImageView secondImage,
      @NonNull TextView firstTextView, @NonNull TextView secondTextView,
      @NonNull TextView thirdTextView, @NonNull TextView fourthTextView,
      @NonNull TextView fifthTextView, @NonNull SWheelView hourWheel,
      @NonNull SWheelView minuteWheel, @NonNull SWheelView secondWheel) {
    this.rootView = rootView;
    this.firstAlarmConfig = firstAlarmConfig;
    this.secondAlarmConfig = secondAlarmConfig;
    this.thirdAlarmConfig = thirdAlarmConfig;
    this.barrier = barrier;
    this.saveButton = saveButton;
    this.container = container;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.firstTextView = firstTextView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.hourWheel = hourWheel;
    this.minuteWheel = minuteWheel;
    this.secondWheel = secondWheel;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the new root gets no layout parameters from a container and is
   * left detached.
   */
  @NonNull
  public static AlarmSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, and the view is added to parent by hand only when
   * attachToParent is true. Passing parent still lets the inflater build layout parameters that
   * suit it. A null parent with attachToParent true fails at addView.
   */
  @NonNull
  public static AlarmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.alarm_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Takes a view tree inflated from alarm_setting or a layout with the same ids; the root itself
   * must be a ConstraintLayout.
   */
  @NonNull
  public static AlarmSettingBinding bind(@NonNull View rootView) {
    // Each lookup records its id first so a missing view can be reported by name
    int id;
    // Labelled block: each failed lookup breaks out and skips construction, while id still holds
    // the id that failed. With all views present, the return inside the block is reached and the
    // code after it never runs.
    missingId: {
      id = R.id.firstAlarmConfig;
      AlarmConfigView firstAlarmConfig = (AlarmConfigView) ViewBindings.findChildViewById(rootView, id);
      if (firstAlarmConfig == null) {
        break missingId;
      }

      id = R.id.secondAlarmConfig;
      AlarmConfigView secondAlarmConfig = (AlarmConfigView) ViewBindings.findChildViewById(rootView, id);
      if (secondAlarmConfig == null) {
        break missingId;
      }

      id = R.id.thirdAlarmConfig;
      AlarmConfigView thirdAlarmConfig = (AlarmConfigView) ViewBindings.findChildViewById(rootView, id);
      if (thirdAlarmConfig == null) {
        break missingId;
      }

      id = R.id.barrier;
      Barrier barrier = (Barrier) ViewBindings.findChildViewById(rootView, id);
      if (barrier == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.firstImage;
      ImageView firstImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.secondImage;
      ImageView secondImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.firstTextView;
      TextView firstTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (firstTextView == null) {
        break missingId;
      }

      id = R.id.secondTextView;
      TextView secondTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (secondTextView == null) {
        break missingId;
      }

      id = R.id.thirdTextView;
      TextView thirdTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (thirdTextView == null) {
        break missingId;
      }

      id = R.id.fourthTextView;
      TextView fourthTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fourthTextView == null) {
        break missingId;
      }

      // The fifthTextView field is filled from the view with id titleText.
      id = R.id.titleText;
      TextView fifthTextView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fifthTextView == null) {
        break missingId;
      }

      id = R.id.hourWheel;
      SWheelView hourWheel = (SWheelView) ViewBindings.findChildViewById(rootView, id);
      if (hourWheel == null) {
        break missingId;
      }

      id = R.id.minuteWheel;
      SWheelView minuteWheel = (SWheelView) ViewBindings.findChildViewById(rootView, id);
      if (minuteWheel == null) {
        break missingId;
      }

      id = R.id.secondWheel;
      SWheelView secondWheel = (SWheelView) ViewBindings.findChildViewById(rootView, id);
      if (secondWheel == null) {
        break missingId;
      }

      // The cast of the root is unchecked, so a root that is not a ConstraintLayout throws
      // ClassCastException here after all lookups have passed.
      return new AlarmSettingBinding((ConstraintLayout) rootView, firstAlarmConfig,
          secondAlarmConfig, thirdAlarmConfig, barrier, saveButton, container, firstImage,
          secondImage, firstTextView, secondTextView, thirdTextView, fourthTextView, fifthTextView,
          hourWheel, minuteWheel, secondWheel);
    }
    // Runs only after a break. For example, if hourWheel is absent, id equals R.id.hourWheel and
    // the message names that resource, while minuteWheel and secondWheel are never looked up.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
