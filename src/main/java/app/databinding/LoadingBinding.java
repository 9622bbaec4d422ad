/*
 * Gives typed access to the loading layout, a RelativeLayout root holding a loading indicator and
 * a message TextView. inflate builds the layout and hands its root to bind. bind looks up each
 * child by id and either builds the binding or throws an error naming the first missing view.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.github.jdsjlzx.progressindicator.AVLoadingIndicatorView;


public final class LoadingBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AVLoadingIndicatorView loadingView;

  @NonNull
  public final TextView messageView;

  private LoadingBinding(@NonNull RelativeLayout rootView,
      @NonNull AVLoadingIndicatorView loadingView, @NonNull TextView messageView) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.messageView = messageView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToParent false keeps root as the inflated view for bind, while parent
    // still supplies layout params. Attaching is done by hand, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the one that is missing.
    int id;
    // Breaking out of this block skips the return and reaches the throw below, with id still
    // holding the view that was not found.
    missingId: {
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

      // rootView must be a RelativeLayout, or this cast throws ClassCastException.
      return new LoadingBinding((RelativeLayout) rootView, loadingView, messageView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
