/*
 * Holds typed references to the root and two required children of the recycler_text_5 layout. Both
 * inflate overloads end in bind, which can also wrap a view inflated elsewhere; bind looks the
 * children up in a fixed order and throws a NullPointerException naming the first id it cannot
 * find. The fields are set once in the constructor and never change.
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


/**
 * Binding for a layout holding a recycler and a text view. Both are required, so neither field is
 * null after bind() returns.
 */
public final class GuideConfigMusicFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView emptyView;

  /**
   * Private, so bind is the only way to get an instance, and bind calls this only after both
   * lookups returned non-null views.
   */
  private GuideConfigMusicFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recyclerView, @NonNull TextView emptyView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
    this.emptyView = emptyView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GuideConfigMusicFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and false, so the root gets no parent layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GuideConfigMusicFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so bind() gets the layout's own root. addView then attaches it on request,
    // which needs a non-null parent.
    View root = inflater.inflate(R.layout.recycler_text_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GuideConfigMusicFragmentBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this labelled block skips the return and falls through to the throw, with id
    // still holding the id whose lookup failed.
    missingId: {
      id = R.id.recycler_view_8;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.scan_hint_text;
      TextView emptyView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      // Reached only when both children were found.
      return new GuideConfigMusicFragmentBinding((ConstraintLayout) rootView, recyclerView, emptyView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
