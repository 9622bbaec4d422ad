/*
 * Binds the frame_list layout: inflate() creates the tree and bind() finds six views by id, then
 * wraps them with the root, which must be a FrameLayout. Lookups run in a fixed order, and the
 * first missing id ends the search with a NullPointerException naming it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;

@SuppressWarnings("unused")
public final class FrameListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Found by its own id rather than by casting the root, unlike ChartBinding.layout.
   */
  @NonNull
  public final FrameLayout frame;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View firstDivider;

  @NonNull
  public final View secondDivider;

  /**
   * Private; bind() is the only caller, and it passes views only after each one was found.
   */
  private FrameListBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout frame,
      @NonNull LinearLayout container, @NonNull TextView titleText, @NonNull TextView subtitleText,
      @NonNull View firstDivider, @NonNull View secondDivider) {
    this.rootView = rootView;
    this.frame = frame;
    this.container = container;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.firstDivider = firstDivider;
    this.secondDivider = secondDivider;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FrameListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FrameListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters here; when attachToParent is true, parent must be
    // non-null because addView is then called on it directly.
    View root = inflater.inflate(R.layout.frame_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FrameListBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.frame;
      // A view of the wrong class at any of these ids throws ClassCastException at its cast, not
      // the missing-view error.
      FrameLayout frame = (FrameLayout) ViewBindings.findChildViewById(rootView, id);
      if (frame == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.frame_title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.frame_subtitle_text;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.frame_first_divider;
      View firstDivider = ViewBindings.findChildViewById(rootView, id);
      if (firstDivider == null) {
        break missingId;
      }

      id = R.id.frame_second_divider;
      View secondDivider = ViewBindings.findChildViewById(rootView, id);
      if (secondDivider == null) {
        break missingId;
      }

      // The root is cast only now, so a root that is not a FrameLayout shows up as a
      // ClassCastException only after all six lookups succeed.
      return new FrameListBinding((FrameLayout) rootView, frame, container, titleText, subtitleText,
          firstDivider, secondDivider);
    }
    // id names whichever lookup broke out of the block; the message uses its full resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
