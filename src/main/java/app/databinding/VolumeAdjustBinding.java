/*
 * Holds the views of an inflated volume_adjust layout: four AdjustVolumeView controls, an icon and
 * four labels, each a required final field beside the root. Both inflate overloads inflate the
 * layout and finish in bind, and bind can also wrap a root the caller already has. bind returns
 * only after all nine children are found. Otherwise it throws, naming the first missing id in
 * lookup order.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.AdjustVolumeView;

public final class VolumeAdjustBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AdjustVolumeView volumeFour;

  @NonNull
  public final TextView labelFour;

  @NonNull
  public final TextView labelOne;

  @NonNull
  public final TextView labelThree;

  @NonNull
  public final TextView labelTwo;

  @NonNull
  public final AdjustVolumeView volumeOne;

  @NonNull
  public final AdjustVolumeView volumeThree;

  @NonNull
  public final AdjustVolumeView volumeTwo;

  @NonNull
  public final ImageView iconView;

  private VolumeAdjustBinding(@NonNull ConstraintLayout rootView,
      @NonNull AdjustVolumeView volumeOne, @NonNull AdjustVolumeView volumeTwo,
      @NonNull AdjustVolumeView volumeThree, @NonNull AdjustVolumeView volumeFour,
      @NonNull ImageView iconView, @NonNull TextView labelOne, @NonNull TextView labelTwo,
      @NonNull TextView labelThree, @NonNull TextView labelFour) {
    this.rootView = rootView;
    this.volumeOne = volumeOne;
    this.volumeTwo = volumeTwo;
    this.volumeThree = volumeThree;
    this.volumeFour = volumeFour;
    this.iconView = iconView;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
    this.labelThree = labelThree;
    this.labelFour = labelFour;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VolumeAdjustBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with attachToParent false leaves the root detached and without a parent's
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VolumeAdjustBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed so inflation can build matching layout params. Attaching happens
    // afterwards and only when asked, and it needs a non-null parent or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.volume_adjust, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VolumeAdjustBinding bind(@NonNull View rootView) {
    int id;
    // A break from any check jumps past the return to the error path, with id still set to the
    // view just looked up; if only label_two is missing, the message names label_two.
    missingId: {
      id = R.id.volume_one;
      AdjustVolumeView volumeOne = ViewBindings.findChildViewById(rootView, id);
      if (volumeOne == null) {
        break missingId;
      }

      id = R.id.volume_two;
      AdjustVolumeView volumeTwo = ViewBindings.findChildViewById(rootView, id);
      if (volumeTwo == null) {
        break missingId;
      }

      id = R.id.volume_three;
      AdjustVolumeView volumeThree = ViewBindings.findChildViewById(rootView, id);
      if (volumeThree == null) {
        break missingId;
      }

      id = R.id.volume_four;
      AdjustVolumeView volumeFour = ViewBindings.findChildViewById(rootView, id);
      if (volumeFour == null) {
        break missingId;
      }

      id = R.id.icon_view;
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.label_one;
      TextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      id = R.id.label_two;
      TextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      id = R.id.label_three;
      TextView labelThree = ViewBindings.findChildViewById(rootView, id);
      if (labelThree == null) {
        break missingId;
      }

      id = R.id.label_four;
      TextView labelFour = ViewBindings.findChildViewById(rootView, id);
      if (labelFour == null) {
        break missingId;
      }

      // rootView becomes the root as given, without a lookup; it must be a ConstraintLayout or the
      // cast throws ClassCastException.
      return new VolumeAdjustBinding((ConstraintLayout) rootView, volumeOne, volumeTwo,
          volumeThree, volumeFour, iconView, labelOne, labelTwo, labelThree, labelFour);
    }
    // getResourceName converts the numeric id into its package-qualified resource name for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
