/*
 * Declares the abstract data binding for together_circle_item, exposing its avatar and name views
 * and a Circle entity slot. Every inflate overload ends in ViewDataBinding.inflateInternal, and
 * every bind ends in ViewDataBinding.bind; these produce the concrete subclass for this layout.
 * Overloads without a component argument use DataBindingUtil's default component.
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

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.together.entity.TogetherHomeEntity;

/**
 * Base binding for R.layout.together_circle_item; a subclass does the binding work and writes mCircle.
 */
public abstract class TogetherCircleBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView avatar;

  @NonNull
  public final TextView nameView;

  /**
   * Not set by the constructor, so it is null until something writes it.
   */
  protected TogetherHomeEntity.Circle mCircle;

  /**
   * _localFieldCount is handed to ViewDataBinding, which uses it to size the set of observable
   * fields it tracks for this layout.
   */
  protected TogetherCircleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView avatar, TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.nameView = nameView;
  }

  @NonNull
  public static TogetherCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TogetherCircleBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, through the overload that takes a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TogetherCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<TogetherCircleBinding>inflateInternal(inflater, R.layout.together_circle_item, null, false, component);
  }

  @NonNull
  public static TogetherCircleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed, so the instance returned is whatever subclass the data binding setup
    // maps to together_circle_item.
    return ViewDataBinding.<TogetherCircleBinding>inflateInternal(inflater, R.layout.together_circle_item, root, attachToRoot, component);
  }

  @NonNull
  public static TogetherCircleBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TogetherCircleBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from R.layout.together_circle_item; the result is cast to this type.
    return (TogetherCircleBinding)bind(component, view, R.layout.together_circle_item);
  }
}
