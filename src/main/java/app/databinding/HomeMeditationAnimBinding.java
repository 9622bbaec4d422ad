/*
 * Binds the home meditation animation layout with view binding. inflate creates the view tree, and
 * bind looks up six required children by id and returns a holder of final references to them. The
 * root must be a ConstraintLayout and every child must be present. If a child is missing, bind
 * throws a NullPointerException naming that child's resource before any holder is built. getRoot
 * returns the same root view that bind received.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.DrawableCenterTextView;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.home.widget.HomeMeditationAnimView;

public final class HomeMeditationAnimBinding implements ViewBinding {
  /**
   * Private so that only getRoot exposes it; typed as ConstraintLayout because bind casts the
   * inflated root to that class.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final HomeMeditationAnimView animView;

  @NonNull
  public final DrawableCenterTextView actionText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor takes the texts in title, subtitle, time, date order, which differs from the
   * field declarations; callers must follow the parameter order.
   */
  private HomeMeditationAnimBinding(@NonNull ConstraintLayout rootView,
      @NonNull HomeMeditationAnimView animView, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView timeText, @NonNull TextView dateText,
      @NonNull DrawableCenterTextView actionText) {
    this.rootView = rootView;
    this.animView = animView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.dateText = dateText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeMeditationAnimBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeMeditationAnimBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent set the root's layout parameters,
    // while the explicit addView below does the attaching only when asked.
    View root = inflater.inflate(R.layout.home_meditation_anim, parent, false);
    // A true attachToParent needs a non-null parent, or addView throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeMeditationAnimBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.animView;
      HomeMeditationAnimView animView = (HomeMeditationAnimView) ViewBindings.findChildViewById(rootView, id);
      if (animView == null) {
        break missingId;
      }

      id = R.id.titleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.actionText;
      DrawableCenterTextView actionText = (DrawableCenterTextView) ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a ConstraintLayout.
      return new HomeMeditationAnimBinding((ConstraintLayout) rootView, animView, titleText, subtitleText, timeText, dateText, actionText);
    }
    // Reached only through a break. At that point, id still holds the last id tried, which is the
    // missing one, and getResourceName turns it into a readable name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
