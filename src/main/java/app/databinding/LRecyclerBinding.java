/*
 * Binds the l_recycler layout, which holds an image, an LRecyclerView list, an empty-state text
 * and a title text under a ConstraintLayout root. inflate creates the tree and passes it to bind,
 * which resolves each child by id. bind then either returns the holder or throws a
 * NullPointerException naming the first absent id.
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
import com.github.jdsjlzx.recyclerview.LRecyclerView;

public final class LRecyclerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LRecyclerView listView;

  @NonNull
  public final TextView emptyText;

  /**
   * Filled from the view whose id is actionText, so that id, not one matching this field's name,
   * must stay in the layout.
   */
  @NonNull
  public final TextView titleText;

  private LRecyclerBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull LRecyclerView listView, @NonNull TextView emptyText, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.listView = listView;
    this.emptyText = emptyText;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LRecyclerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the return value is the layout root; a non-null parent still supplies
    // layout parameters.
    View root = inflater.inflate(R.layout.l_recycler, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or addView throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LRecyclerBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.listView;
      LRecyclerView listView = (LRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The id searched here is actionText, so a failure reports that name rather than titleText.
      id = R.id.actionText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new LRecyclerBinding((ConstraintLayout) rootView, imageView, listView, emptyText,
          titleText);
    }
    // id holds the last id assigned before the break, so the message names the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
