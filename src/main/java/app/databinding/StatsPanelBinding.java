/*
 * Binds the stats_panel layout, whose ConstraintLayout root holds a header subtree, seven text
 * views, two lines and three marker views. bind first finds the header view and wraps it in its
 * own LinearImageTextBinding. It then looks up the remaining children one by one, stopping at the
 * first absent id. The nested binding is stored as headerBinding, so header children are reached
 * through it rather than as direct fields here.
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


import com.evnotra.mindfulness.R;

public final class StatsPanelBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Holds a binding object built from the header view, not the header view itself.
   */
  @NonNull
  public final LinearImageTextBinding headerBinding;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView noteText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View lineTop;

  @NonNull
  public final View lineBottom;

  @NonNull
  public final View markerOne;

  @NonNull
  public final View markerTwo;

  @NonNull
  public final View markerThree;

  private StatsPanelBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearImageTextBinding headerBinding, @NonNull TextView labelText,
      @NonNull TextView valueText, @NonNull TextView unitText, @NonNull TextView timeText,
      @NonNull TextView dateText, @NonNull TextView noteText, @NonNull TextView statusText,
      @NonNull View lineTop, @NonNull View lineBottom, @NonNull View markerOne,
      @NonNull View markerTwo, @NonNull View markerThree) {
    this.rootView = rootView;
    this.headerBinding = headerBinding;
    this.labelText = labelText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.timeText = timeText;
    this.dateText = dateText;
    this.noteText = noteText;
    this.statusText = statusText;
    this.lineTop = lineTop;
    this.lineBottom = lineBottom;
    this.markerOne = markerOne;
    this.markerTwo = markerTwo;
    this.markerThree = markerThree;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatsPanelBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is not attached and receives no parent-derived layout
    // params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static StatsPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here; attaching happens below, so the value
    // handed to bind is the root, not the parent.
    View root = inflater.inflate(R.layout.stats_panel, parent, false);
    // parent must be non-null when attachToParent is true, since addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatsPanelBinding bind(@NonNull View rootView) {
    // Stops at the first missing view; its id is reported in the exception.
    int id;
    // Each id is set before its lookup, so a break reports the name of the view that was searched
    // for.
    missingId: {
      id = R.id.headerBinding;
      // Looked up as a plain View because only its presence is checked here; the nested bind on
      // the next step resolves what lies inside it.
      View headerBinding = ViewBindings.findChildViewById(rootView, id);
      if (headerBinding == null) {
        break missingId;
      }
      // Runs before the later lookups, so any exception from the nested bind leaves this method
      // before labelText and the rest are searched.
      LinearImageTextBinding binding_headerBinding = LinearImageTextBinding.bind(headerBinding);

      id = R.id.labelText;
      TextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.valueText;
      TextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.unitText;
      TextView unitText = ViewBindings.findChildViewById(rootView, id);
      if (unitText == null) {
        break missingId;
      }

      id = R.id.timeText;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.dateText;
      TextView dateText = ViewBindings.findChildViewById(rootView, id);
      if (dateText == null) {
        break missingId;
      }

      id = R.id.noteText;
      TextView noteText = ViewBindings.findChildViewById(rootView, id);
      if (noteText == null) {
        break missingId;
      }

      id = R.id.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // lineTop through markerThree are typed as View, so any widget class at these ids is
      // accepted.
      id = R.id.lineTop;
      View lineTop = ViewBindings.findChildViewById(rootView, id);
      if (lineTop == null) {
        break missingId;
      }

      id = R.id.lineBottom;
      View lineBottom = ViewBindings.findChildViewById(rootView, id);
      if (lineBottom == null) {
        break missingId;
      }

      id = R.id.markerOne;
      View markerOne = ViewBindings.findChildViewById(rootView, id);
      if (markerOne == null) {
        break missingId;
      }

      id = R.id.markerTwo;
      View markerTwo = ViewBindings.findChildViewById(rootView, id);
      if (markerTwo == null) {
        break missingId;
      }

      id = R.id.markerThree;
      View markerThree = ViewBindings.findChildViewById(rootView, id);
      if (markerThree == null) {
        break missingId;
      }

      // Needs a ConstraintLayout root, or the cast throws after every lookup has succeeded.
      return new StatsPanelBinding((ConstraintLayout) rootView, binding_headerBinding, labelText,
          valueText, unitText, timeText, dateText, noteText, statusText, lineTop, lineBottom,
          markerOne, markerTwo, markerThree);
    }
    // Reachable only through a break; getResourceName gives the package:type/entry name of the id
    // that was being searched when the lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
