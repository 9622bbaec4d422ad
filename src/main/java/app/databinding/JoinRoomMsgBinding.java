/*
 * Data-binding holder for the room_join_room_status_msg_item layout, keeping a count text view, a
 * name text view and the JoinRoomMsgData they show. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and hand off to the full overloads. Inflating therefore
 * goes through ViewDataBinding.inflateInternal, and attaching to an existing view goes through
 * ViewDataBinding.bind, both with this layout id.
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

import com.evnotra.mindfulness.ui.room.entity.JoinRoomMsgData;

import com.evnotra.mindfulness.R;

public abstract class JoinRoomMsgBinding extends ViewDataBinding {
  @NonNull
  public final TextView countView;

  @NonNull
  public final TextView nameView;

  /**
   * Bound message data; it is protected so a concrete subclass can store and read it.
   */
  protected JoinRoomMsgData joinRoomMsg;

  protected JoinRoomMsgBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView countView, TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countView = countView;
    this.nameView = nameView;
  }

  @NonNull
  public static JoinRoomMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JoinRoomMsgBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static JoinRoomMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attach false means the root is neither attached nor given layout params
    // from a container.
    return ViewDataBinding.<JoinRoomMsgBinding>inflateInternal(inflater, R.layout.room_join_room_status_msg_item, null, false, component);
  }

  @NonNull
  public static JoinRoomMsgBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<JoinRoomMsgBinding>inflateInternal(inflater, R.layout.room_join_room_status_msg_item, root, attachToRoot, component);
  }

  public static JoinRoomMsgBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static JoinRoomMsgBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the binding returned for this layout id being a JoinRoomMsgBinding.
    return (JoinRoomMsgBinding) ViewDataBinding.bind(component, view, R.layout.room_join_room_status_msg_item);
  }
}
