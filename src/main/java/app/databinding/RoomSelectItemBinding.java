/*
 * Abstract binding for the room_select_item layout that exposes its text view and holds the
 * RoomSelectState the row shows. The static factories either inflate the layout or attach to an
 * existing view. The overloads without a component pass DataBindingUtil's default component, and
 * every path ends in the library's inflateInternal or bind with this layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.room.adapter.RoomSelectState;

public abstract class RoomSelectItemBinding extends ViewDataBinding {
  /**
   * Bound item state. Subclasses read it when they refresh the views, and it may be null.
   */
  protected RoomSelectState adapter;

  public final TextView textView;

  protected RoomSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  @NonNull
  public static RoomSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // A parent with attachToRoot false lets the parent's layout params apply without adding the
    // view to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoomSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoomSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RoomSelectItemBinding>inflateInternal(inflater, R.layout.room_select_item, root, attachToRoot, component);
  }

  @NonNull
  public static RoomSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // There is no parent and no attach, so the caller must add the returned root view itself.
    return ViewDataBinding.<RoomSelectItemBinding>inflateInternal(inflater, R.layout.room_select_item, null, false, component);
  }

  public static RoomSelectItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RoomSelectItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding registered for room_select_item being this type.
    return (RoomSelectItemBinding)ViewDataBinding.bind(component, view, R.layout.room_select_item);
  }
}
