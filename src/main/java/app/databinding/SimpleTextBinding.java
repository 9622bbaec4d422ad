/*
 * Binds the search_more_item layout, a single text view with a divider, to a typed binding that
 * declares no layout variables. Each inflate overload reaches inflateInternal with that layout id,
 * and each bind overload wraps an existing view. Both kinds supply DataBindingUtil's default
 * component when the caller passes none.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleTextBinding extends ViewDataBinding {
  public final View divider;

  public final TextView textView;

  /**
   * textView precedes divider in the parameters, the reverse of the field order.
   */
  protected SimpleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.divider = divider;
  }

  @NonNull
  public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing a parent with attachToRoot false still lets the parent's layout params apply to the
   * inflated root without adding it.
   */
  @NonNull
  public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SimpleTextBinding>inflateInternal(inflater, R.layout.search_more_item, root, attachToRoot, component);
  }

  @NonNull
  public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<SimpleTextBinding>inflateInternal(inflater, R.layout.search_more_item, null, false, component);
  }

  /**
   * Expects a view already inflated from search_more_item; it creates no new views.
   */
  public static SimpleTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SimpleTextBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (SimpleTextBinding)bind(component, view, R.layout.search_more_item);
  }
}
