/*
 * Gives typed access to the image_pager layout: a RelativeLayout root holding a content layout, a
 * cover image, a page indicator, a counter text, a spacer and a FixMultiViewPager. inflate builds
 * the tree and forwards its root to bind. bind resolves the six children by id in that order and
 * either returns a binding holding all of them or throws with the resource name of the first one
 * that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.imagebrower.FixMultiViewPager;
import com.rd.PageIndicatorView;

public final class ImagePagerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final PageIndicatorView pageIndicator;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final Space spacer;

  @NonNull
  public final FixMultiViewPager imagePager;

  private ImagePagerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout contentLayout, @NonNull ImageView coverImage,
      @NonNull PageIndicatorView pageIndicator, @NonNull TextView counterText, @NonNull Space spacer,
      @NonNull FixMultiViewPager imagePager) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.coverImage = coverImage;
    this.pageIndicator = pageIndicator;
    this.counterText = counterText;
    this.spacer = spacer;
    this.imagePager = imagePager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImagePagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImagePagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater does not attach here; attaching is done on the next line. This is so bind
    // receives the layout's own root, because an attaching inflate returns the parent instead.
    View root = inflater.inflate(R.layout.image_pager, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true fails here, since addView is called on it directly.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImagePagerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    // For example, if spacer is absent, the first four lookups succeed, id becomes R.id.spacer,
    // the block is left, and imagePager is never searched.
    missingId: {
      id = R.id.contentLayout;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.coverImage;
      ImageView coverImage = ViewBindings.findChildViewById(rootView, id);
      if (coverImage == null) {
        break missingId;
      }

      id = R.id.pageIndicator;
      PageIndicatorView pageIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pageIndicator == null) {
        break missingId;
      }

      id = R.id.counterText;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.spacer;
      Space spacer = ViewBindings.findChildViewById(rootView, id);
      if (spacer == null) {
        break missingId;
      }

      id = R.id.imagePager;
      // The lookup is generic, so if a view with this id has another type, the assignment to
      // FixMultiViewPager throws a ClassCastException instead of returning null.
      FixMultiViewPager imagePager = ViewBindings.findChildViewById(rootView, id);
      if (imagePager == null) {
        break missingId;
      }

      // The cast requires the root given to bind to be a RelativeLayout.
      return new ImagePagerBinding((RelativeLayout) rootView, contentLayout, coverImage,
          pageIndicator, counterText, spacer, imagePager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
