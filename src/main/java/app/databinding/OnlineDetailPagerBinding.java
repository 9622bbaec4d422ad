/*
 * Wraps the tab_pager_8 layout, whose root is a ConstraintLayout, and exposes its TabPageIndicator
 * and NoScrollViewPager children as fields. Both inflate methods end in bind, which looks up each
 * required child in turn and fails with the id of the first one not found.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.evnotra.lib.utilandview.view.NoScrollViewPager;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.indicator.TabPageIndicator;


public final class OnlineDetailPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabPageIndicator indicator;

  @NonNull
  public final NoScrollViewPager pager;

  private OnlineDetailPagerBinding(@NonNull ConstraintLayout rootView,
      @NonNull TabPageIndicator indicator, @NonNull NoScrollViewPager pager) {
    this.rootView = rootView;
    this.indicator = indicator;
    this.pager = pager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static OnlineDetailPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and is not added anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OnlineDetailPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is always inflated with attach set to false and added by hand afterwards, so parent
    // must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.tab_pager_8, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OnlineDetailPagerBinding bind(@NonNull View rootView) {
    int id;
    // id holds the id being looked up, so a break leaves the first missing view's id in it; a
    // missing indicator stops the search before the pager is checked.
    missingId: {
      id = R.id.indicator;
      TabPageIndicator indicator = (TabPageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (indicator == null) {
        break missingId;
      }

      id = R.id.pager;
      NoScrollViewPager pager = (NoScrollViewPager) ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      // Fails with ClassCastException if the root view is not a ConstraintLayout.
      return new OnlineDetailPagerBinding((ConstraintLayout) rootView, indicator, pager);
    }
    // getResourceName turns the numeric id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
