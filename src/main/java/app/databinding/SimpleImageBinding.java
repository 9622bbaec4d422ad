/*
 * Wraps the simple_image layout, whose root must be a ConstraintLayout holding an ImageView with
 * id imageView. inflate builds the tree and delegates to bind, which throws a NullPointerException
 * with the resource name when that view is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;

public final class SimpleImageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout mRootView;

  @NonNull
  public final ImageView imageView;

  private SimpleImageBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView) {
    this.mRootView = rootView;
    this.imageView = imageView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return mRootView;
  }

  @NonNull
  public static SimpleImageBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflated root gets no layout params from a container and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.simple_image, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleImageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, id can only name imageView when the exception below is thrown.
      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, R.id.imageView);
      if (imageView == null) {
        break missingId;
      }

      // The root is cast here, so a root that is not a ConstraintLayout throws even when imageView
      // was found.
      return new SimpleImageBinding((ConstraintLayout) rootView, imageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
