/*
 * Holds typed references to the order_list_activity layout: an LRecyclerViewEx list, an image and
 * a text view. The static inflate and bind overloads pass that layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the result to this abstract
 * type. When no component is given, they use DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.order.OrderListActivity;
import com.evnotra.mindfulness.widget.lrecyclerview.LRecyclerViewEx;

public abstract class OrderListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyImage;

  @NonNull
  public final LRecyclerViewEx listView;

  @NonNull
  public final TextView emptyText;

  /**
   * This class never assigns this field, so it stays null unless a subclass sets it.
   */
  protected OrderListActivity activity;

  protected OrderListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView emptyImage, LRecyclerViewEx listView, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyImage = emptyImage;
    this.listView = listView;
    this.emptyText = emptyText;
  }

  @NonNull
  public static OrderListBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and gets no parent layout params.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static OrderListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static OrderListBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast holds only if the binding registered for order_list_activity extends this type;
    // otherwise it throws ClassCastException.
    return (OrderListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.order_list_activity, parent, attachToParent, component);
  }

  public static OrderListBinding inflate(LayoutInflater inflater,
      Object component) {
    return (OrderListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.order_list_activity, null, false, component);
  }

  public static OrderListBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static OrderListBinding bind(View view, Object component) {
    // Binds a view already inflated from order_list_activity instead of inflating a new one.
    return (OrderListBinding) ViewDataBinding.bind(component, view, R.layout.order_list_activity);
  }
}
