/*
 * Declares the data binding class for R.layout.region_item, holding an ImageView, a TextView and a
 * RegionState variable. The class is abstract: its inflate and bind methods go through
 * ViewDataBinding, which supplies the concrete instance for that layout id. Every overload that
 * takes no component falls back to DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.personal.adapter.RegionState;

public abstract class RegionItemBinding extends ViewDataBinding {
  /**
   * Holds the RegionState variable declared for this binding. It is protected, and no setter for
   * it appears in this class.
   */
  protected RegionState regionState;

  public final ImageView imageView;

  public final TextView textView;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, which uses it to size its tracking of
   * observed fields.
   */
  protected RegionItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.textView = textView;
  }

  @NonNull
  public static RegionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RegionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both inflate paths end in inflateInternal with R.layout.region_item. A null root with
    // attachToRoot false, as in the overload below, inflates a detached view.
    return ViewDataBinding.<RegionItemBinding>inflateInternal(inflater, R.layout.region_item, root, attachToRoot, component);
  }

  @NonNull
  public static RegionItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RegionItemBinding>inflateInternal(inflater, R.layout.region_item, null, false, component);
  }

  public static RegionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RegionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The framework resolves the binding for view against R.layout.region_item, and the result is
    // cast to this abstract type.
    return (RegionItemBinding)ViewDataBinding.bind(component, view, R.layout.region_item);
  }
}
