/*
 * Wraps the home_quick_start_item layout, whose only exposed view is a single TextView, in a
 * data-binding base class. Overloads lacking a component argument pass DataBindingUtil's default
 * and forward to the ones that take it. Those give the layout id to ViewDataBinding and cast the
 * result.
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

/**
 * Unlike the other bindings in this package, it declares no data field, so each instance keeps
 * only the textView reference.
 */
public abstract class TextOnlyBinding extends ViewDataBinding {
  @NonNull
  public final TextView textView;

  protected TextOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated view is added to root, which then must not be null. With
    // false, root only supplies layout parameters.
    return (TextOnlyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_quick_start_item, root,
        attachToRoot, component);
  }

  @NonNull
  public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static TextOnlyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (TextOnlyBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_quick_start_item, null, false,
        component);
  }

  public static TextOnlyBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TextOnlyBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the view's binding is of another type.
    return (TextOnlyBinding) ViewDataBinding.bind(component, view, R.layout.home_quick_start_item);
  }
}
