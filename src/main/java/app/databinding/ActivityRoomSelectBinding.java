/*
 * Data binding holder for the room_select_activity layout, with a back icon, a RecyclerView list,
 * and title, empty and confirm texts. The static inflate overloads end in
 * ViewDataBinding.inflateInternal and the bind overloads end in ViewDataBinding.bind. Both use
 * R.layout.room_select_activity and fall back to DataBindingUtil.getDefaultComponent() when the
 * caller omits a component. The fields are final and set once in the constructor.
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
import com.evnotra.mindfulness.ui.room.RoomSelectActivity;

/**
 * Abstract with a protected constructor, so instances come only through inflate or bind.
 */
public abstract class ActivityRoomSelectBinding extends ViewDataBinding {
  @NonNull
  public final ImageView backIcon;

  @NonNull
  public final RecyclerView list;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final TextView confirmText;

  /**
   * Layout variable of type RoomSelectActivity. It is kept protected, so outside code in other
   * packages cannot reach it.
   */
  protected RoomSelectActivity activity;

  protected ActivityRoomSelectBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView backIcon, RecyclerView list, TextView titleText, TextView emptyText,
      TextView confirmText) {
    // The local field count passed to ViewDataBinding sets how many observable fields the binding
    // tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.list = list;
    this.titleText = titleText;
    this.emptyText = emptyText;
    this.confirmText = confirmText;
  }

  @NonNull
  public static ActivityRoomSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component. root gives the layout parameters, and attachToRoot decides
    // whether the view is added under it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRoomSelectBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest form: the view is inflated with no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component, passed as Object.
   */
  public static ActivityRoomSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.room_select_activity, root, attachToRoot, component);
  }

  /**
   * Inflates the layout unattached, with the given binding component passed as Object.
   */
  public static ActivityRoomSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.room_select_activity, null, false, component);
  }

  public static ActivityRoomSelectBinding bind(@NonNull View view) {
    // view must already be the root of an inflated room_select_activity layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an inflated view with the given binding component, passed as Object.
   */
  public static ActivityRoomSelectBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id must match the one the view was inflated from. The result is cast to this
    // class.
    return (ActivityRoomSelectBinding)bind(component, view, R.layout.room_select_activity);
  }
}
