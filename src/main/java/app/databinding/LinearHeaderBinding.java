/*
 * Binds the linear_header layout, whose LinearLayout root holds an included view and a title
 * TextView. The included view is wrapped in its own LinearImageTextBinding, so callers reach its
 * children through header rather than directly. A missing header or title ends bind() with a
 * NullPointerException naming that id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;

@SuppressWarnings("unused")
public final class LinearHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A nested binding rather than a view, built by LinearImageTextBinding.bind() on the view found
   * under R.id.header.
   */
  @NonNull
  public final LinearImageTextBinding header;

  @NonNull
  public final TextView title;

  private LinearHeaderBinding(@NonNull LinearLayout rootView, @NonNull LinearImageTextBinding header,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.header = header;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinearHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, because the view is added by hand with
    // addView.
    View root = inflater.inflate(R.layout.linear_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinearHeaderBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so a missing one is reported by name.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }
      // Runs before title is looked up, so anything thrown by the nested bind happens before the
      // title check.
      LinearImageTextBinding binding_header = LinearImageTextBinding.bind(header);

      id = R.id.title;
      TextView title = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new LinearHeaderBinding((LinearLayout) rootView, binding_header, title);
    }
    // id is R.id.header or R.id.title, whichever lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
