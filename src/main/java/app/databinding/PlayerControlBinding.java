/*
 * Wraps an already inflated view tree holding a play icon, a seek bar, two time labels and an
 * action text, and exposes these views as typed final fields. Only bind is offered, so the caller
 * supplies the root view. The root is kept as a plain View, so no ConstraintLayout cast is made.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


import com.evnotra.lib.utilandview.view.DrawableCenterTextView;
import com.evnotra.mindfulness.R;

public final class PlayerControlBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView currentTimeText;

  @NonNull
  public final TextView totalTimeText;

  @NonNull
  public final DrawableCenterTextView actionText;

  private PlayerControlBinding(@NonNull View rootView, @NonNull ImageView iconImage,
      @NonNull SeekBar seekBar, @NonNull TextView currentTimeText, @NonNull TextView totalTimeText,
      @NonNull DrawableCenterTextView actionText) {
    this.rootView = rootView;
    this.iconImage = iconImage;
    this.seekBar = seekBar;
    this.currentTimeText = currentTimeText;
    this.totalTimeText = totalTimeText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Lookups run in field order. The iconImage field is filled from the view whose id is playIcon.
   */
  @NonNull
  public static PlayerControlBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    // The labelled block gives every failed lookup one shared throw path below.
    missingId: {
      id = R.id.playIcon;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.currentTimeText;
      TextView currentTimeText = ViewBindings.findChildViewById(rootView, id);
      if (currentTimeText == null) {
        break missingId;
      }

      id = R.id.totalTimeText;
      TextView totalTimeText = ViewBindings.findChildViewById(rootView, id);
      if (totalTimeText == null) {
        break missingId;
      }

      id = R.id.actionText;
      DrawableCenterTextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // rootView is stored as given, with no cast, so any view type whose descendants carry these
      // ids can be bound.
      return new PlayerControlBinding(rootView, iconImage, seekBar, currentTimeText, totalTimeText,
          actionText);
    }
    // Reached only through a break, with id still set to the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
