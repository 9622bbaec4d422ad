/*
 * Binds the views of the tab_pager_2 layout, whose root must be a ConstraintLayout holding a
 * TabPageIndicator, an ImageView and a NoScrollViewPager. Both inflate overloads inflate the
 * layout, add it to the parent only on request, and hand the root to bind. bind finds the three
 * children and either builds the binding or throws with the first id it could not find. The
 * constructor is private, so bind is the only way an instance is made.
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

import com.evnotra.lib.utilandview.view.NoScrollViewPager;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.indicator.TabPageIndicator;


public final class SittingActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabPageIndicator tabIndicator;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final NoScrollViewPager viewPager;

  private SittingActivityBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabPageIndicator tabIndicator, @NonNull ImageView arrowIcon,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.tabIndicator = tabIndicator;
    this.arrowIcon = arrowIcon;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SittingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SittingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached, so root is the layout itself and not the parent.
    // When attachToParent is true, parent must be non-null or addView throws.
    View root = inflater.inflate(R.layout.tab_pager_2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SittingActivityBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one ends the block and is reported.
    int id;
    missingId: {
      id = R.id.tab_indicator;
      TabPageIndicator tabIndicator = (TabPageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.arrow_icon;
      ImageView arrowIcon = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (arrowIcon == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoScrollViewPager viewPager = (NoScrollViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Casting rootView throws ClassCastException when bind is handed a root that is not a
      // ConstraintLayout.
      return new SittingActivityBinding((ConstraintLayout) rootView, tabIndicator, arrowIcon, viewPager);
    }
    // getResourceName turns the numeric id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
