/*
 * Declares typed fields for a data-binding layout plus static factories that all route into
 * ViewDataBinding, which inflates or binds R.layout.home_meditation_alarm_add_item; each result is
 * cast to this base type. Overloads without a component argument fill in
 * DataBindingUtil.getDefaultComponent().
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
import com.evnotra.mindfulness.ui.home.adapter.HomeListAdapter;

/**
 * Data-binding base for R.layout.home_meditation_alarm_add_item. It is abstract, so instances come from the inflate
 * and bind factories below.
 */
public abstract class ImageTextDataBinding extends ViewDataBinding {

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView label;

  /**
   * Binding variable for list state; nothing in this class assigns it, so it holds its default
   * null until set elsewhere.
   */
  protected HomeListAdapter.HomeListState adapter;

  /**
   * Hands the component, root and count of observed local fields to ViewDataBinding before keeping
   * the two views.
   */
  protected ImageTextDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
  }

  @NonNull
  public static ImageTextDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageTextDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ImageTextDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // The result is cast to this base type, so a layout mapped to another binding class would
    // throw ClassCastException here.
    return (ImageTextDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_meditation_alarm_add_item, parent,
        attachToParent, component);
  }

  @NonNull
  public static ImageTextDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and never attaches.
    return (ImageTextDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_meditation_alarm_add_item, null, false,
        component);
  }

  public static ImageTextDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ImageTextDataBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for an already-inflated view by layout id instead of inflating a new
    // tree.
    return (ImageTextDataBinding) ViewDataBinding.bind(component, view, R.layout.home_meditation_alarm_add_item);
  }
}
