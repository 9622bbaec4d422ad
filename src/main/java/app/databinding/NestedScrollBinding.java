/*
 * Gives typed access to the root ConstraintLayout of the nested_scroll layout and to three
 * children: an ImageView, a NestedScrollView and a Space. Either inflate overload leads into bind,
 * the one place the children are looked up. bind either returns a binding with all three fields
 * set or throws, so the @NonNull fields hold on every instance.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;


public final class NestedScrollBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final NestedScrollView scrollContainer;

  @NonNull
  public final Space spacer;

  private NestedScrollBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView coverImage,
      @NonNull NestedScrollView scrollContainer, @NonNull Space spacer) {
    this.rootView = rootView;
    this.coverImage = coverImage;
    this.scrollContainer = scrollContainer;
    this.spacer = spacer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NestedScrollBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NestedScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching lets the parent supply layout params; the
    // optional attach is done by addView right after and requires parent to be non-null.
    View root = inflater.inflate(R.layout.nested_scroll, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NestedScrollBinding bind(@NonNull View rootView) {
    int id;
    // A missing child ends the block early with id naming it; when only the Space is absent the
    // message reads Missing required view with ID: followed by the package-qualified name ending
    // in id/spacer.
    missingId: {
      id = R.id.cover_view;
      ImageView coverImage = (ImageView) ViewBindings.findChildViewById(rootView, R.id.cover_view);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.scroll_container;
      NestedScrollView scrollContainer = (NestedScrollView) ViewBindings.findChildViewById(rootView, R.id.scroll_container);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = (Space) ViewBindings.findChildViewById(rootView, R.id.spacer);
      if (spacer == null) {
        break missingId;
      }

      return new NestedScrollBinding((ConstraintLayout) rootView, coverImage, scrollContainer,
          spacer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
