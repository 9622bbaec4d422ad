/*
 * Declares the data binding class for the layout R.layout.room_no_one_meditating_msg_item,
 * exposing a single TextView. Each inflate and bind overload reaches ViewDataBinding with that
 * layout id. Overloads without a component use DataBindingUtil.getDefaultComponent().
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

public abstract class TextItemBinding extends ViewDataBinding {
  public final TextView textView;

  /**
   * _localFieldCount is handed unchanged to ViewDataBinding's constructor together with the
   * component and root view.
   */
  protected TextItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id appears in three places: this call, the detached overload below, and bind.
    // Changing the layout means changing all three.
    return ViewDataBinding.<TextItemBinding>inflateInternal(inflater, R.layout.room_no_one_meditating_msg_item, root, attachToRoot, component);
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TextItemBinding>inflateInternal(inflater, R.layout.room_no_one_meditating_msg_item, null, false, component);
  }

  public static TextItemBinding bind(@NonNull View view) {
    // Uses the default binding component, then casts the binding the framework resolves for this
    // layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TextItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (TextItemBinding)ViewDataBinding.bind(component, view, R.layout.room_no_one_meditating_msg_item);
  }
}
