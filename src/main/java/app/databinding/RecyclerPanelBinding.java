/*
 * View binding for a panel made of a RecyclerView with title and empty-state TextViews. bind looks
 * up each child by id inside rootView. On the first lookup that returns null, it leaves the
 * labeled block with id still set to that view's id, turns the id into a resource name and throws
 * NullPointerException naming it. There is no inflate method, so callers must inflate the layout
 * themselves and pass its root.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecyclerPanelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView emptyText;

  private RecyclerPanelBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView,
      @NonNull TextView titleText, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerPanelBinding bind(@NonNull View rootView) {
    int id;
    // Checks run in field order and each failure skips the rest, so only the first missing view is
    // reported.
    missingId: {
      id = R.id.recycler_view_5;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.title_text_10;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      return new RecyclerPanelBinding(rootView, recyclerView, titleText, emptyText);
    }
    // Reached only through a break, so id holds the view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
