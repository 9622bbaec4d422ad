/*
 * Holds direct references to the five child views of the button_overlay layout and to its
 * ConstraintLayout root. inflate builds the layout and hands the root to bind. bind can also be
 * called on a tree the caller already has. It looks up each child by ID and throws a
 * NullPointerException naming the first ID it cannot find.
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
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;


public final class ButtonOverlayBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final FrameLayout frameLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final ImageView thumbnailView;

  @NonNull
  public final TextView titleView;

  /**
   * Only bind calls this, and only after every lookup has returned a non-null view, so no field is
   * ever null.
   */
  private ButtonOverlayBinding(@NonNull ConstraintLayout rootView, @NonNull Button button,
      @NonNull FrameLayout frameLayout, @NonNull ImageView iconView,
      @NonNull ImageView thumbnailView, @NonNull TextView titleView) {
    this.rootView = rootView;
    this.button = button;
    this.frameLayout = frameLayout;
    this.iconView = iconView;
    this.thumbnailView = thumbnailView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonOverlayBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonOverlayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root's layout params are resolved against it. Attaching is
    // done by hand below, so a true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.button_overlay, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonOverlayBinding bind(@NonNull View rootView) {
    // id is set to the ID being sought before each lookup, so after a break it names the missing
    // child. For example, if button is found but frameLayout is not, id holds R.id.frameLayout.
    int id;
    missingId: {
      id = R.id.button;
      Button button = (Button) ViewBindings.findChildViewById(rootView, R.id.button);
      if (button == null) {
        break missingId;
      }

      id = R.id.frameLayout;
      FrameLayout frameLayout = (FrameLayout) ViewBindings.findChildViewById(rootView, R.id.frameLayout);
      if (frameLayout == null) {
        break missingId;
      }

      id = R.id.iconView;
      ImageView iconView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.iconView);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.thumbnailView;
      ImageView thumbnailView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.thumbnailView);
      if (thumbnailView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = (TextView) ViewBindings.findChildViewById(rootView, R.id.titleView);
      if (titleView == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root fails here with a
      // ClassCastException.
      return new ButtonOverlayBinding((ConstraintLayout) rootView, button, frameLayout, iconView,
          thumbnailView, titleView);
    }
    // getResourceName yields the full package:type/entry form, so the message names the missing
    // view by its layout ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
