/*
 * Declares the abstract data-binding class for the guide config screen: it holds ten view
 * references and a view-model slot, and the concrete class chosen by the data-binding runtime
 * fills and updates them. Every inflate overload funnels into ViewDataBinding.inflateInternal with
 * the same layout id. Both bind overloads go through the static lookup keyed on that id. Overloads
 * that take no component use DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.lib.utilandview.view.NoScrollViewPager;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.meditation.vm.GuideConfigViewModel;
import com.evnotra.mindfulness.widget.indicator.TabPageIndicator;

/**
 * Data-binding base for R.layout.meditation_guide_config_activity. It exposes ten views plus a
 * GuideConfigViewModel variable, and subclasses do the binding.
 */
public abstract class GuideViewPagerBinding extends ViewDataBinding {
  /**
   * Only subclasses can assign it, since nothing in this class writes it.
   */
  protected GuideConfigViewModel viewModel;

  @NonNull
  public final TabPageIndicator tabIndicator;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final Space leftSpace;

  @NonNull
  public final Space rightSpace;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * _localFieldCount is passed through to ViewDataBinding, which uses it to size its tracking of
   * observable fields; each view argument is stored exactly as given.
   */
  protected GuideViewPagerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabPageIndicator tabIndicator, ImageView firstImage, ImageView secondImage,
      ImageView thirdImage, ImageView fourthImage, Space leftSpace, Space rightSpace,
      TextView titleText, View divider, NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabIndicator = tabIndicator;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.leftSpace = leftSpace;
    this.rightSpace = rightSpace;
    this.titleText = titleText;
    this.divider = divider;
    this.viewPager = viewPager;
  }

  /**
   * Delegates with the default component, so binding adapters registered on it apply; the tree is
   * not attached to any parent.
   */
  @NonNull
  public static GuideViewPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Delegates to the four-argument form using the default component, the same one the other short
   * overloads use.
   */
  @NonNull
  public static GuideViewPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static GuideViewPagerBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast only holds while R.layout.meditation_guide_config_activity maps to this binding type. Any other
    // layout id throws ClassCastException.
    return (GuideViewPagerBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.meditation_guide_config_activity, parent, attachToParent, component);
  }

  /**
   * Equivalent to the four-argument form with a null parent and no attaching, so no layout
   * parameters come from a container.
   */
  public static GuideViewPagerBinding inflate(LayoutInflater inflater,
      Object component) {
    return (GuideViewPagerBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.meditation_guide_config_activity, null, false, component);
  }

  public static GuideViewPagerBinding bind(@NonNull View view) {
    // Supplies the default component; the view must already come from the guide config layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static GuideViewPagerBinding bind(View view, Object component) {
    // The view must have been inflated from R.layout.meditation_guide_config_activity for the lookup to yield this
    // type.
    return (GuideViewPagerBinding)bind(component, view, R.layout.meditation_guide_config_activity);
  }
}
