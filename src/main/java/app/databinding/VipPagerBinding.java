/*
 * Builds a view binding for the vip pager layout. It holds the root ConstraintLayout, a page
 * indicator, an image, a divider, a buy button and a ViewPager2. inflate creates the view tree and
 * always passes it to bind. bind looks up each child by id in a fixed order and fails on the first
 * one missing. No data variables or dirty state are involved; callers get direct references to the
 * views.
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
import androidx.viewpager2.widget.ViewPager2;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.widget.PagerIndicatorView;
import com.evnotra.mindfulness.widget.VipBuyButtonView;

public final class VipPagerBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final PagerIndicatorView pagerIndicator;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final View divider;

  @NonNull
  public final VipBuyButtonView buyButton;

  @NonNull
  public final ViewPager2 viewPager;

  private VipPagerBinding(@NonNull ConstraintLayout rootView, @NonNull PagerIndicatorView pagerIndicator,
      @NonNull ImageView imageView, @NonNull View divider, @NonNull VipBuyButtonView buyButton,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.pagerIndicator = pagerIndicator;
    this.imageView = imageView;
    this.divider = divider;
    this.buyButton = buyButton;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VipPagerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VipPagerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed so layout params can be generated, but attaching is always false here
    // and done by hand below. A true attach flag with a null parent throws a NullPointerException
    // at addView.
    View root = inflater.inflate(R.layout.vip_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VipPagerBinding bind(@NonNull View rootView) {
    int id;
    // A labeled block: each failed lookup breaks out with id still holding the id that was not
    // found, so the error below names that view.
    missingId: {
      id = R.id.pagerIndicator;
      PagerIndicatorView pagerIndicator = ViewBindings.findChildViewById(rootView, id);
      if (pagerIndicator == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.buyButton;
      VipBuyButtonView buyButton = ViewBindings.findChildViewById(rootView, id);
      if (buyButton == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // The cast requires the root to be a ConstraintLayout; any other root type fails with a
      // ClassCastException.
      return new VipPagerBinding((ConstraintLayout) rootView, pagerIndicator, imageView, divider,
          buyButton, viewPager);
    }
    // Turns the id of the missing view into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
