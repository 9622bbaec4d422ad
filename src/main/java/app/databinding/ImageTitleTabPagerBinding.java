/*
 * Binds the layout R.layout.tab_pager_5, which has a TabPageIndicator, an image, a title and
 * subtitle, and a NoScrollViewPager under a ConstraintLayout root. inflate creates the layout and
 * hands it to bind. bind finds the five children in order and exposes them as final public fields,
 * or throws naming the first id that is absent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.NoScrollViewPager;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.indicator.TabPageIndicator;

public final class ImageTitleTabPagerBinding implements ViewBinding {
  /**
   * Reachable only through getRoot. bind casts the supplied view to ConstraintLayout, so the
   * layout's root must be one.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabPageIndicator tabIndicator;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final NoScrollViewPager viewPager;

  private ImageTitleTabPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabPageIndicator tabIndicator, @NonNull ImageView imageView,
      @NonNull TextView titleView, @NonNull TextView subtitleView,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.tabIndicator = tabIndicator;
    this.imageView = imageView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageTitleTabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageTitleTabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params without attaching, so the method always binds the inflated
    // root itself. attachToParent true with a null parent throws NullPointerException at addView.
    View root = inflater.inflate(R.layout.tab_pager_5, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageTitleTabPagerBinding bind(@NonNull View rootView) {
    // Lookups stop at the first missing view. If both tabIndicator and viewPager were missing, the
    // exception would name tabIndicator, because it is checked first.
    int id;
    missingId: {
      id = R.id.tabIndicator;
      TabPageIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.subtitleView;
      TextView subtitleView = ViewBindings.findChildViewById(rootView, id);
      if (subtitleView == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups returned non-null, which keeps the @NonNull fields
      // true. The root cast throws ClassCastException if the root is not a ConstraintLayout.
      return new ImageTitleTabPagerBinding((ConstraintLayout) rootView, tabIndicator, imageView, titleView,
          subtitleView, viewPager);
    }
    // The missing view is reported as a NullPointerException that carries the resolved resource
    // name, not as a null return.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
