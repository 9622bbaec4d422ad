/*
 * Binds the loading_layout view tree, whose root is a RelativeLayout containing an icon, an
 * AVLoadingIndicatorView loading indicator and a message text. inflate creates the views and hands
 * the root to bind. bind resolves the three children by id and returns a binding only when all of
 * them are found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.github.jdsjlzx.progressindicator.AVLoadingIndicatorView;

public final class LoadingLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final AVLoadingIndicatorView loadingIndicator;

  @NonNull
  public final TextView messageText;

  private LoadingLayoutBinding(@NonNull RelativeLayout rootView, @NonNull ImageView icon,
      @NonNull AVLoadingIndicatorView loadingIndicator, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.icon = icon;
    this.loadingIndicator = loadingIndicator;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached tree, so the caller must add getRoot() to a container to show it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LoadingLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // When attachToParent is true, parent must be non-null, since the root is added to it directly
    // after inflation.
    View root = inflater.inflate(R.layout.loading_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LoadingLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Each missing child breaks out of this block with id set to that child's id, which skips the
    // constructor; the message is then built from that id.
    missingId: {
      id = R.id.icon;
      ImageView icon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.loadingIndicator;
      AVLoadingIndicatorView loadingIndicator = (AVLoadingIndicatorView) ViewBindings.findChildViewById(rootView, id);
      if (loadingIndicator == null) {
        break missingId;
      }

      id = R.id.messageText;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the bound root is not a RelativeLayout.
      return new LoadingLayoutBinding((RelativeLayout) rootView, icon, loadingIndicator,
          messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
