/*
 * Wraps an existing view and resolves its recyclerView, first_text and second_text children by id,
 * checking them in that order and throwing a NullPointerException with the resource name of the
 * first one missing. The root is kept as a plain View, so any root type is accepted.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;

public final class TogetherCircleViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  private TogetherCircleViewBinding(@NonNull View rootView, @NonNull RecyclerView recyclerView,
      @NonNull TextView firstText, @NonNull TextView secondText) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.firstText = firstText;
    this.secondText = secondText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static TogetherCircleViewBinding bind(@NonNull View view) {
    int id;
    missingId: {
      // Assigning id before each lookup lets the break carry the missing view's id to the error
      // message below.
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(view, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.first_text;
      TextView firstText = ViewBindings.findChildViewById(view, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.second_text;
      TextView secondText = ViewBindings.findChildViewById(view, id);
      if (secondText == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded, so every public field holds a found view.
      return new TogetherCircleViewBinding(view, recyclerView, firstText, secondText);
    }
    String missingId = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
