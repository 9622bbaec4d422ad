/*
 * Binds the loading_state layout, a LinearLayout root holding an image, an AVLoadingIndicatorView
 * and a message text. inflate() creates the tree and bind() resolves the three children or throws
 * naming the first absent id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.github.jdsjlzx.progressindicator.AVLoadingIndicatorView;


public final class LoadingStateBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageView;

  /**
   * The view with id loading_view must be an AVLoadingIndicatorView or a subclass, or the cast in
   * bind() throws ClassCastException instead of the missing-view error.
   */
  @NonNull
  public final AVLoadingIndicatorView loadingView;

  @NonNull
  public final TextView messageView;

  private LoadingStateBinding(@NonNull LinearLayout rootView, @NonNull ImageView imageView,
      @NonNull AVLoadingIndicatorView loadingView, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.loadingView = loadingView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingStateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps parent-based layout params while bind() gets the
    // layout's own root. Passing attachToParent as true needs a non-null parent.
    View root = inflater.inflate(R.layout.loading_state, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingStateBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one is reported by name.
    int id;
    missingId: {
      id = R.id.image_view;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.loading_view;
      AVLoadingIndicatorView loadingView = (AVLoadingIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.message_view;
      TextView messageView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new LoadingStateBinding((LinearLayout) rootView, imageView, loadingView, messageView);
    }
    // getResourceName gives the full package:type/name, so the exception names the exact absent
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
