/*
 * Binds the recycler_item layout, exposing a RecyclerView and a TextView under a ConstraintLayout
 * root. Both inflate overloads route through bind, which finds the two children by ID and throws
 * for the first one missing.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class RecyclerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Assigned from R.id.title_text in bind, so a missing-view error for this field names
   * title_text.
   */
  @NonNull
  public final TextView emptyText;

  private RecyclerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate uses parent only for layout params; attaching is left to addView below and happens
    // only when attachToParent is true, which requires a non-null parent.
    View root = inflater.inflate(R.layout.recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerItemBinding bind(@NonNull View rootView) {
    int id;
    // The RecyclerView is looked up first, so if both children are missing the exception reports
    // recycler_view; the cast fails with ClassCastException if that ID belongs to another view
    // type.
    missingId: {
      id = R.id.recycler_view;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, R.id.recycler_view);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, R.id.title_text);
      if (emptyText == null) {
        break missingId;
      }

      return new RecyclerItemBinding((ConstraintLayout) rootView, recyclerView, emptyText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
