/*
 * Data binding base for the together_tag_common_item layout that declares no views and no
 * variables. It serves only as the typed entry point for inflating or binding that layout. Every
 * overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id.
 * When no component is given, DataBindingUtil's default component is used.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

public abstract class PlainDataBinding extends ViewDataBinding {
  protected PlainDataBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static PlainDataBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PlainDataBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static PlainDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and false attach: the root is created standalone, with no layout params from a
    // parent.
    return (PlainDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.together_tag_common_item, null, false, component);
  }

  public static PlainDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (PlainDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.together_tag_common_item, root, attachToRoot, component);
  }

  public static PlainDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever the library resolves for the given view and this layout id.
   */
  public static PlainDataBinding bind(@NonNull View view, @Nullable Object component) {
    return (PlainDataBinding) ViewDataBinding.bind(component, view, R.layout.together_tag_common_item);
  }
}
