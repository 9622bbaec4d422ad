/*
 * Binds a container and a divider that must already exist under the given root view, and throws if
 * either is absent. The class has no inflate step, so callers pass in a hierarchy that already
 * contains both ids.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class CardDividerBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final View divider;

  private CardDividerBinding(@NonNull View rootView, @NonNull ConstraintLayout container,
      @NonNull View divider) {
    this.rootView = rootView;
    this.container = container;
    this.divider = divider;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Looks up container_3 and then overlay_view. A failed lookup breaks out of the labeled block to
   * the shared throw, where id still holds the id that failed. Its resource name goes into the
   * NullPointerException message.
   */
  @NonNull
  public static CardDividerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.container_3;
      ConstraintLayout container = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.overlay_view;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      return new CardDividerBinding(rootView, container, divider);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
