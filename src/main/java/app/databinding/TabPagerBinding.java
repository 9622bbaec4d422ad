/*
 * View binding for R.layout.tab_pager, whose root is a ConstraintLayout holding a
 * TabPageIndicator, an ImageView, a title TextView and a NoScrollViewPager. inflate inflates the
 * layout without attaching it, optionally adds it to the parent, and hands the new root to bind.
 * bind finds each child by id and either builds the binding or throws NullPointerException naming
 * the first id not found. getRoot returns the ConstraintLayout that was passed to bind.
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

public final class TabPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TabPageIndicator tabIndicator;

  @NonNull
  public final ImageView bannerImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final NoScrollViewPager viewPager;

  private TabPagerBinding(@NonNull ConstraintLayout rootView, @NonNull TabPageIndicator tabIndicator,
      @NonNull ImageView bannerImage, @NonNull TextView titleText,
      @NonNull NoScrollViewPager viewPager) {
    this.rootView = rootView;
    this.tabIndicator = tabIndicator;
    this.bannerImage = bannerImage;
    this.titleText = titleText;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent, so the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TabPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root rather than the parent, which is
    // what bind needs; attaching is done by hand below.
    View root = inflater.inflate(R.layout.tab_pager, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, or this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TabPagerBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in order; the first null breaks out with id naming that view.
    missingId: {
      id = R.id.tab_indicator;
      TabPageIndicator tabIndicator = (TabPageIndicator) ViewBindings.findChildViewById(rootView, id);
      if (tabIndicator == null) {
        break missingId;
      }

      // bannerImage is looked up by R.id.icon_image.
      id = R.id.icon_image;
      ImageView bannerImage = (ImageView) ViewBindings.findChildViewById(rootView, id);
      if (bannerImage == null) {
        break missingId;
      }

      id = R.id.title_text;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.view_pager;
      NoScrollViewPager viewPager = (NoScrollViewPager) ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout, or this cast throws ClassCastException.
      return new TabPagerBinding((ConstraintLayout) rootView, tabIndicator, bannerImage,
          titleText, viewPager);
    }
    // Reached only by a break, with id set to the missing view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
