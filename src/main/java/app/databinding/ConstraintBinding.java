/*
 * Wraps an inflated layout root and exposes its six required child views as final fields, so
 * callers reach them without repeated lookups. Both inflate overloads build the tree from
 * R.layout.constraint and then go through bind. bind finds each child in a fixed order and either
 * builds the binding or throws for the first missing view. The constructor is private, so bind is
 * the only way to get an instance.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;

/**
 * View binding for the alarm details screen: back and edit actions, the bowl icon, the countdown and the tip shown when the alarm is off.
 */
public final class ConstraintBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final TextView editView;

  @NonNull
  public final ImageView alarmIcon;

  @NonNull
  public final TextView countDownView;

  /**
   * A ConstraintLayout Group applies its own visibility to the views it references, so toggling it
   * shows or hides those views together.
   */
  @NonNull
  public final Group groupAlarm;

  @NonNull
  public final TextView tvAlarmTip;

  private ConstraintBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView iconView,
      @NonNull TextView editView,
      @NonNull ImageView alarmIcon,
      @NonNull TextView countDownView,
      @NonNull Group groupAlarm,
      @NonNull TextView tvAlarmTip) {
    this.rootView = rootView;
    this.iconView = iconView;
    this.editView = editView;
    this.alarmIcon = alarmIcon;
    this.countDownView = countDownView;
    this.groupAlarm = groupAlarm;
    this.tvAlarmTip = tvAlarmTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ConstraintBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and must be added to a container by the
    // caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ConstraintBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when attaching, so the returned view is the layout root
    // rather than the parent. A null parent with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.constraint, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ConstraintBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
    // A null lookup breaks out with id still naming that view and skips the later lookups. If
    // editView is absent, id is R.id.editView and the four lookups after it never run.
    missingId: {
      id = R.id.iconView;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.editView;
      TextView editView = ViewBindings.findChildViewById(rootView, id);
      if (editView == null) {
        break missingId;
      }

      id = R.id.alarmIcon;
      ImageView alarmIcon = ViewBindings.findChildViewById(rootView, id);
      if (alarmIcon == null) {
        break missingId;
      }

      id = R.id.countDownView;
      TextView countDownView = ViewBindings.findChildViewById(rootView, id);
      if (countDownView == null) {
        break missingId;
      }

      id = R.id.groupAlarm;
      Group groupAlarm = ViewBindings.findChildViewById(rootView, id);
      if (groupAlarm == null) {
        break missingId;
      }

      id = R.id.tvAlarmTip;
      TextView tvAlarmTip = ViewBindings.findChildViewById(rootView, id);
      if (tvAlarmTip == null) {
        break missingId;
      }

      // The root is cast without a check, so a root that is not a ConstraintLayout throws
      // ClassCastException.
      return new ConstraintBinding((ConstraintLayout) rootView, iconView, editView, alarmIcon, countDownView, groupAlarm, tvAlarmTip);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
