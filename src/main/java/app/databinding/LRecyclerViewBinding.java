/*
 * Wraps the l_recycler_view layout in typed fields using view binding. inflate always inflates
 * without attaching, adds the root to the parent by hand when asked, and passes it to bind. bind
 * looks up five required children in a fixed order and throws on the first one missing. The list
 * field has the custom LRecyclerViewEx type, so the view under that id must be of that class.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.lrecyclerview.LRecyclerViewEx;


public final class LRecyclerViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageButton button;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LRecyclerViewEx recyclerView;

  @NonNull
  public final TextView textView;

  /**
   * Held as a plain View, so any view class under the divider id satisfies the lookup.
   */
  @NonNull
  public final View topView;

  private LRecyclerViewBinding(@NonNull ConstraintLayout rootView, @NonNull ImageButton button,
      @NonNull ImageView imageView, @NonNull LRecyclerViewEx recyclerView,
      @NonNull TextView textView, @NonNull View topView) {
    this.rootView = rootView;
    this.button = button;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.textView = textView;
    this.topView = topView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LRecyclerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LRecyclerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so that inflate returns the layout root itself; parent is still used for its
    // layout params.
    View root = inflater.inflate(R.layout.l_recycler_view, parent, false);
    if (attachToParent) {
      // Needs a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LRecyclerViewBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // Ids are checked in this order, so if both icon_image and divider are missing, the message
      // names icon_image.
      id = R.id.button_3;
      ImageButton button = (ImageButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.icon_image;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.recycler_view_2;
      // If the view under recycler_view_2 is not an LRecyclerViewEx, this cast throws
      // ClassCastException rather than reporting a missing id.
      LRecyclerViewEx recyclerView = (LRecyclerViewEx) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.results_empty_text;
      TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.divider;
      View topView = ViewBindings.findChildViewById(rootView, id);
      if (topView == null) {
        break missingId;
      }

      return new LRecyclerViewBinding((ConstraintLayout) rootView, button, imageView, recyclerView,
          textView, topView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
