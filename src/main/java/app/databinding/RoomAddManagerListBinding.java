/*
 * Wraps the views of the room_add_manager_list_activity layout for Android data binding. It keeps
 * six view references beside the state that ViewDataBinding holds. Inflate overloads create the
 * layout, and bind overloads attach to a view tree that already exists. Overloads without a
 * component argument supply DataBindingUtil's default component and delegate, so every path
 * reaches ViewDataBinding with this layout's ID.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.room.RoomAddManagerListActivity;

public abstract class RoomAddManagerListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView actionText;

  @NonNull
  public final View divider;

  protected RoomAddManagerListActivity mActivityClick;

  /**
   * The first three arguments belong to ViewDataBinding, and the local field count sets how many
   * observable fields it can track. The remaining views are copied into the public final fields
   * without any check.
   */
  protected RoomAddManagerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, RecyclerView recyclerView, TextView titleText, TextView subtitleText,
      TextView actionText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.actionText = actionText;
    this.divider = divider;
  }

  @NonNull
  public static RoomAddManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoomAddManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static RoomAddManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // attachToParent controls whether the inflated root is added to parent. The returned binding
    // is typed by assignment from inflateInternal's generic result.
    return ViewDataBinding.inflateInternal(inflater, R.layout.room_add_manager_list_activity, parent, attachToParent, component);
  }

  public static RoomAddManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no container LayoutParams and stays detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.room_add_manager_list_activity, null, false, component);
  }

  public static RoomAddManagerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RoomAddManagerListBinding bind(@NonNull View view, @Nullable Object component) {
    // This lookup uses room_add_manager_list_activity as its layout key, so a view inflated from
    // another layout does not match this binding.
    return (RoomAddManagerListBinding)bind(component, view, R.layout.room_add_manager_list_activity);
  }
}
