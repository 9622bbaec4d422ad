/*
 * Binds the together_find_circles_item layout to a CircleRecommend item through data binding. The
 * abstract class holds the cover image, three text views and the bound item. Its static factories
 * either inflate the layout or attach to a view that is already inflated. Each factory without a
 * component argument fills in DataBindingUtil.getDefaultComponent() and hands off to the matching
 * overload, so every path ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * same layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.ui.together.entity.TogetherHomeEntity;

import com.evnotra.mindfulness.R;

public abstract class CircleRecommendBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView coverView;

  @NonNull
  public final TextView memberCountView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * Item the layout reads from; it is protected so the concrete subclass can assign and read it.
   */
  protected TogetherHomeEntity.CircleRecommend circleRecommend;

  /**
   * _localFieldCount goes straight to ViewDataBinding, and the four views are stored exactly as
   * received.
   */
  protected CircleRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView coverView, TextView memberCountView, TextView subtitleView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverView = coverView;
    this.memberCountView = memberCountView;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @NonNull
  public static CircleRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleRecommendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false means the root is neither attached nor given layout params
    // from a container.
    return ViewDataBinding.<CircleRecommendBinding>inflateInternal(inflater, R.layout.together_find_circles_item, null, false, component);
  }

  @NonNull
  public static CircleRecommendBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CircleRecommendBinding>inflateInternal(inflater, R.layout.together_find_circles_item, root, attachToRoot, component);
  }

  public static CircleRecommendBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CircleRecommendBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding returned for this layout id being a CircleRecommendBinding.
    return (CircleRecommendBinding) ViewDataBinding.bind(component, view, R.layout.together_find_circles_item);
  }
}
