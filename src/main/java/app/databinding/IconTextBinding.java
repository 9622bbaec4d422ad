/*
 * Data-binding holder for the alarm_settings_item layout, exposing a divider, two icons and title
 * and subtitle text views. The inflate overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and hand off to the full overloads. Those end in
 * ViewDataBinding.inflateInternal with this layout id, while bind attaches to a view that is
 * already inflated.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;

public abstract class IconTextBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView leftIcon;

  @NonNull
  public final AppCompatImageView rightIcon;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final TextView titleView;

  /**
   * The views arrive in the order leftIcon, rightIcon, subtitleView, titleView, divider, which
   * differs from the field order; a subclass must pass them in this parameter order, and since
   * both icons share a type, a swap would still compile.
   */
  protected IconTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView leftIcon, AppCompatImageView rightIcon, TextView subtitleView,
      TextView titleView, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<IconTextBinding>inflateInternal(inflater, R.layout.alarm_settings_item, null, false, component);
  }

  @NonNull
  public static IconTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<IconTextBinding>inflateInternal(inflater, R.layout.alarm_settings_item, root, attachToRoot, component);
  }

  public static IconTextBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static IconTextBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding produced for this layout id is an IconTextBinding.
    return (IconTextBinding) ViewDataBinding.bind(component, view, R.layout.alarm_settings_item);
  }
}
