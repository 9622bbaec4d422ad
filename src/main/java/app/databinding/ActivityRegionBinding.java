/*
 * Typed holder for the views of the region_activity layout, built through the AndroidX data
 * binding library. Every inflate overload ends in ViewDataBinding.inflateInternal and every bind
 * overload in ViewDataBinding.bind, all keyed to R.layout.region_activity. When the caller passes
 * no binding component, DataBindingUtil.getDefaultComponent() is filled in. The view fields are
 * assigned once in the constructor, so callers reach the laid-out children through them instead of
 * searching the hierarchy.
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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.personal.RegionActivity;

/**
 * Abstract, with a protected constructor, so callers get instances from inflate or bind rather
 * than by constructing one.
 */
public abstract class ActivityRegionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final ConstraintLayout layout;

  @NonNull
  public final RecyclerView recycler;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView actionText;

  /**
   * Layout variable typed as RegionActivity. Being protected, it is reachable only from this
   * class, its subclasses and the package.
   */
  protected RegionActivity activity;

  protected ActivityRegionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, ConstraintLayout layout, RecyclerView recycler, TextView titleText,
      TextView subtitleText, TextView hintText, TextView actionText) {
    // The local field count goes to ViewDataBinding, which uses it to size its tracking of
    // observable fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.layout = layout;
    this.recycler = recycler;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
    this.actionText = actionText;
  }

  @NonNull
  public static ActivityRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent gives the inflated root its layout parameters, and the root is added to the
    // parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRegionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component, passed as Object.
   */
  public static ActivityRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal returns a generic type that is inferred here. If the layout id mapped to
    // another binding class, this return would fail with a ClassCastException.
    return ViewDataBinding.inflateInternal(inflater, R.layout.region_activity, root, attachToRoot, component);
  }

  /**
   * Inflates the layout unattached, with the given binding component passed as Object.
   */
  public static ActivityRegionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.region_activity, null, false, component);
  }

  /**
   * The view must be the root of an already inflated region_activity layout. The default component
   * is supplied for the caller.
   */
  public static ActivityRegionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an inflated view with the given binding component, passed as Object.
   */
  public static ActivityRegionBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityRegionBinding)bind(component, view, R.layout.region_activity);
  }
}
