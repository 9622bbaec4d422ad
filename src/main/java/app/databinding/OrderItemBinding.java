/*
 * Declares the public views and the order variable of the order_item layout, plus static helpers
 * that create or attach that layout. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.order_item, and both bind overloads end in
 * ViewDataBinding.bind with that layout. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(). The object those calls return is cast to this abstract
 * type, and that object fills order and updates the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.order.entity.OrderEntity;

public abstract class OrderItemBinding extends ViewDataBinding {
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView labelText;

  @NonNull
  public final TextView amountText;

  @NonNull
  public final TextView statusText;

  /**
   * Holds the bound OrderEntity; no setter is declared here, so only subclasses write it.
   */
  protected OrderEntity order;

  protected OrderItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, TextView dateText, TextView labelText, TextView amountText,
      TextView statusText) {
    // The local field count sizes the base class's table of observable registrations.
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.dateText = dateText;
    this.labelText = labelText;
    this.amountText = amountText;
    this.statusText = statusText;
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (OrderItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.order_item, root,
        attachToRoot, component);
  }

  public static OrderItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the row is inflated detached and gets no layout
    // parameters from a parent.
    return (OrderItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.order_item, null,
        false, component);
  }

  public static OrderItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static OrderItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (OrderItemBinding) ViewDataBinding.bind(component, view, R.layout.order_item);
  }
}
