/*
 * Gives typed access to the recycler_list_6 layout: its ConstraintLayout root, an LRecyclerViewEx
 * list and an empty-state TextView. inflate creates the tree and passes it to bind. bind resolves
 * both children by id and throws NullPointerException naming the first one it cannot find, so a
 * binding never holds a null view.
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
import com.evnotra.mindfulness.widget.lrecyclerview.LRecyclerViewEx;


public final class FansFollowsListFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LRecyclerViewEx listView;

  @NonNull
  public final TextView emptyView;

  private FansFollowsListFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull LRecyclerViewEx listView, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.listView = listView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FansFollowsListFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FansFollowsListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached and then added by hand, so bind always receives the layout's own root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_list_6, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FansFollowsListFragmentBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.recycler_view_2;
      // findChildViewById gives null for an absent id; the cast throws if the view exists but has
      // another type.
      LRecyclerViewEx listView = (LRecyclerViewEx) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.results_empty_text;
      TextView emptyView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // The root is assumed to be a ConstraintLayout.
      return new FansFollowsListFragmentBinding((ConstraintLayout) rootView, listView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
