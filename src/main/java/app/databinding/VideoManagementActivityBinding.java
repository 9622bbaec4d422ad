/*
 * Holds the views of the tab_pager_3 layout: a tab indicator, an icon, a title, a subtitle and a
 * pager. inflate builds the layout and passes its root to bind. bind resolves all five views by ID
 * in a fixed order and returns them with the root cast to ConstraintLayout. If any lookup finds
 * nothing, bind stops there and throws a NullPointerException carrying that ID's resource name.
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

public final class VideoManagementActivityBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabPageIndicator tabIndicator;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final NoScrollViewPager viewPager;

  private VideoManagementActivityBinding(@NonNull ConstraintLayout rootView, @NonNull TabPageIndicator tabIndicator,
      @NonNull ImageView icon, @NonNull TextView title, @NonNull TextView subtitle,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.tabIndicator = tabIndicator;
    this.icon = icon;
    this.title = title;
    this.subtitle = subtitle;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoManagementActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached root, inflated with no parent to supply layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoManagementActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not passed to the inflater; the parent only lends layout parameters, and
    // the addView after it throws if parent is null.
    View root = inflater.inflate(R.layout.tab_pager_3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoManagementActivityBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the missing view's
    // ID, which skips the return and reaches the throw below.
    missingId: {
      id = R.id.tabIndicator;
      TabPageIndicator tabIndicator = ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      id = R.id.icon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.viewPager;
      NoScrollViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only when all five lookups succeed; the cast assumes the layout's root is a
      // ConstraintLayout.
      return new VideoManagementActivityBinding((ConstraintLayout) rootView, tabIndicator, icon, title, subtitle,
          viewPager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
