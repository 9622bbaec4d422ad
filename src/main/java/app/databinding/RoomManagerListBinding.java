/*
 * Abstract data-binding class for R.layout.room_manager_list_activity. It holds an image, a
 * SmartRefreshListView, a title and a subtitle, plus a RoomManagerListActivity variable for
 * subclasses to bind. Each static overload without a component argument fetches DataBindingUtil's
 * default component and delegates. The others call ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id and cast the result. Views are set once in the
 * protected constructor and the fields are final.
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
import com.evnotra.mindfulness.ui.room.RoomManagerListActivity;
import com.evnotra.mindfulness.widget.SmartRefreshListView;

public abstract class RoomManagerListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final SmartRefreshListView refreshListView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * Typed as RoomManagerListActivity; this class neither sets nor reads it.
   */
  protected RoomManagerListActivity accountActivity;

  /**
   * Arguments must follow this order, since each one is stored in the field of the same position.
   */
  protected RoomManagerListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, SmartRefreshListView refreshListView, TextView titleText,
      TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.refreshListView = refreshListView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static RoomManagerListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoomManagerListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static RoomManagerListBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The inflated layout is attached to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.room_manager_list_activity, root, attachToRoot, component);
  }

  public static RoomManagerListBinding inflate(LayoutInflater inflater,
      Object component) {
    // Null parent and no attaching, so the returned root is free for the caller to place.
    return ViewDataBinding.inflateInternal(inflater, R.layout.room_manager_list_activity, null, false, component);
  }

  public static RoomManagerListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RoomManagerListBinding bind(View view, Object component) {
    // The cast assumes the library's binding for this layout id is a RoomManagerListBinding
    // subtype.
    return (RoomManagerListBinding)ViewDataBinding.bind(component, view, R.layout.room_manager_list_activity);
  }
}
