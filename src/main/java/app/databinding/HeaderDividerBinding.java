/*
 * Binds the header_divider layout by finding the included header and the divider under a
 * LinearLayout root. inflate inflates the layout and then calls bind, and bind can also be used on
 * its own for an existing tree. The header view is wrapped in a nested
 * ExpressionEditHeaderBinding, so its children are reached through header rather than through
 * fields of this class. If a required id is missing, its resource name goes into a
 * NullPointerException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;


/**
 * View binding for R.layout.header_divider: a LinearLayout root holding an included header, bound
 * as its own ExpressionEditHeaderBinding, and a divider.
 */
public final class HeaderDividerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ExpressionEditHeaderBinding header;

  @NonNull
  public final View divider;

  private HeaderDividerBinding(@NonNull LinearLayout rootView, @NonNull ExpressionEditHeaderBinding header,
      @NonNull View divider) {
    this.rootView = rootView;
    this.header = header;
    this.divider = divider;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached, and it is added to the parent only when asked. That keeps
    // the returned root as the header_divider view, and an attachToParent of true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.header_divider, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderDividerBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id, reported if that view is missing.
    int id;
    missingId: {
      id = R.id.header;
      View header = ViewBindings.findChildViewById(rootView, R.id.header);
      if (header != null) {
        // The nested binding is built as soon as the header view is found, before the divider
        // lookup. Its fields are therefore resolved from the header subtree only.
        ExpressionEditHeaderBinding binding_header = ExpressionEditHeaderBinding.bind(header);
        id = R.id.divider;
        // The divider is kept as a plain View, with no cast, so any view type carrying this id is
        // accepted.
        View divider = ViewBindings.findChildViewById(rootView, R.id.divider);
        if (divider != null) {
          return new HeaderDividerBinding((LinearLayout) rootView, binding_header, divider);
        }
      }
      break missingId;
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
