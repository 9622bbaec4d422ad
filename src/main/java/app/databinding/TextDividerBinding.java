/*
 * Gives typed access to the room_manager_list_header_item layout, a TextView and a divider View,
 * through the data binding library. The inflate overloads supply the default component when none
 * is passed and end in inflateInternal. bind attaches to an inflated view. Each path returns the
 * result cast to this abstract type.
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

public abstract class TextDividerBinding extends ViewDataBinding {

  public final View divider;

  public final TextView textView;

  /**
   * Takes the TextView before the divider, the reverse of the field order, so a subclass must pass
   * its arguments in this order.
   */
  protected TextDividerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
    this.divider = divider;
  }

  @NonNull
  public static TextDividerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextDividerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static TextDividerBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.room_manager_list_header_item, root, attachToRoot, component);
  }

  public static TextDividerBinding inflate(LayoutInflater inflater, Object component) {
    // Null root and no attaching, so the caller adds the returned root to a parent.
    return inflateInternal(inflater, R.layout.room_manager_list_header_item, null, false, component);
  }

  public static TextDividerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TextDividerBinding bind(View view, Object component) {
    return (TextDividerBinding) ViewDataBinding.bind(component, view, R.layout.room_manager_list_header_item);
  }
}
