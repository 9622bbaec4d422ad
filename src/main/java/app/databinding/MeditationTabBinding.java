/*
 * Gives typed access to the meditation_tab layout, a ConstraintLayout root holding a tab
 * indicator, an image, a divider and a ViewPager. inflate builds the layout and passes its root to
 * bind. bind checks each child in a fixed order and throws an error naming the first one it cannot
 * find.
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
import androidx.viewpager.widget.ViewPager;
import androidx.viewbinding.ViewBindings;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.indicator.TabPageIndicator;


public final class MeditationTabBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabPageIndicator tabIndicator;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager viewPager;

  private MeditationTabBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabPageIndicator tabIndicator, @NonNull ImageView imageView, @NonNull View divider,
      @NonNull ViewPager viewPager) {
    this.rootView = rootView;
    this.tabIndicator = tabIndicator;
    this.imageView = imageView;
    this.divider = divider;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MeditationTabBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MeditationTabBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params. Attaching by hand keeps root as the inflated view,
    // and it needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.meditation_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MeditationTabBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so the error can name the one that is missing.
    int id;
    // Lookups run in the order tab_indicator, imageView, v_divider, view_pager. For example, if
    // only view_pager is absent, the first three succeed, id is left at view_pager, and the error
    // names it.
    missingId: {
      id = R.id.tab_indicator;
      TabPageIndicator tabIndicator = (TabPageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.v_divider;
      // Kept as a plain View, so any view type with the id v_divider is accepted.
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.view_pager;
      ViewPager viewPager = (ViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or the cast throws ClassCastException.
      return new MeditationTabBinding((ConstraintLayout) rootView, tabIndicator, imageView, divider,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
