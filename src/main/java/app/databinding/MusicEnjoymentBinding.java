/*
 * Declares the data-binding class for R.layout.home_pure_enjoyment_activity, with final fields for
 * its layouts, images, progress bar, pager indicator, texts, divider and ViewPager, plus a
 * MusicEnjoymentViewModel slot. Its inflate and bind entry points pass the layout id and a binding
 * component to ViewDataBinding, which produces the binding and returns it as this type. Overloads
 * without a component use DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.home.vm.MusicEnjoymentViewModel;
import com.evnotra.mindfulness.widget.PagerIndicatorView2;

/**
 * Data-binding base for R.layout.home_pure_enjoyment_activity. The view fields are final and fixed at
 * construction. Only the view-model variable can change afterwards.
 */
public abstract class MusicEnjoymentBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout topLayout;

  @NonNull
  public final ConstraintLayout middleLayout;

  @NonNull
  public final ConstraintLayout bottomLayout;

  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final PagerIndicatorView2 pagerIndicator;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView playImage;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final TextView countText;

  @NonNull
  public final View divider;

  @NonNull
  public final ViewPager viewPager;

  /**
   * No code in this class assigns it, so it is null right after construction.
   */
  protected MusicEnjoymentViewModel viewModel;

  /**
   * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding; the view
   * arguments are stored as given, with no lookup or null check here.
   */
  protected MusicEnjoymentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout topLayout, ConstraintLayout middleLayout, ConstraintLayout bottomLayout,
      ImageView coverImage, ProgressBar progressBar, PagerIndicatorView2 pagerIndicator,
      TextView titleText, TextView subtitleText, TextView timeText, ImageView playImage,
      TextView durationText, TextView countText, View divider, ViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topLayout = topLayout;
    this.middleLayout = middleLayout;
    this.bottomLayout = bottomLayout;
    this.coverImage = coverImage;
    this.progressBar = progressBar;
    this.pagerIndicator = pagerIndicator;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.playImage = playImage;
    this.durationText = durationText;
    this.countText = countText;
    this.divider = divider;
    this.viewPager = viewPager;
  }

  @NonNull
  public static MusicEnjoymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies DataBindingUtil.getDefaultComponent(), so every inflate path reaches
    // inflateInternal with R.layout.home_pure_enjoyment_activity.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MusicEnjoymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MusicEnjoymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout through data binding and returns its binding; the type
    // argument only fixes the static return type.
    return ViewDataBinding.<MusicEnjoymentBinding>inflateInternal(inflater, R.layout.home_pure_enjoyment_activity, root, attachToRoot, component);
  }

  @NonNull
  public static MusicEnjoymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and attachToRoot false, so the result is
    // unattached.
    return ViewDataBinding.<MusicEnjoymentBinding>inflateInternal(inflater, R.layout.home_pure_enjoyment_activity, null, false, component);
  }

  public static MusicEnjoymentBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MusicEnjoymentBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id tells ViewDataBinding which binding to produce for view. The cast throws
    // ClassCastException if a binding of another type comes back.
    return (MusicEnjoymentBinding)bind(component, view, R.layout.home_pure_enjoyment_activity);
  }
}
