/*
 * Gives typed access to the views of the room_receive_txt_msg_item layout through the data binding
 * base class. These run from its ConstraintLayout down to the avatar, name, time, message and
 * badge views. All inflate overloads call ViewDataBinding.inflateInternal with that layout, and
 * both bind overloads call ViewDataBinding.bind with it. Any overload without a component argument
 * supplies DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.lib.utilandview.view.CircleImageView;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.room.entity.ReceiveTxtMsgData;

/**
 * Holds the views of one received text message row as final fields. data holds the
 * ReceiveTxtMsgData bound to the row.
 */
public abstract class ReceiveTxtMsgItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageAvatarBg;

  /**
   * avatar uses the CircleImageView type from com.evnotra.lib.utilandview, not a platform view
   * class.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textTime;

  @NonNull
  public final TextView textMessage;

  @NonNull
  public final TextView textBadge;

  /**
   * Starts null, and nothing in this class assigns it.
   */
  protected ReceiveTxtMsgData data;

  protected ReceiveTxtMsgItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView imageAvatarBg, CircleImageView avatar,
      TextView textName, TextView textTime, TextView textMessage, TextView textBadge) {
    // _localFieldCount tells the base class how many observables it can register listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageAvatarBg = imageAvatarBg;
    this.avatar = avatar;
    this.textName = textName;
    this.textTime = textTime;
    this.textMessage = textMessage;
    this.textBadge = textBadge;
  }

  @NonNull
  public static ReceiveTxtMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component, which is null unless one has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReceiveTxtMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the row is added to root. Otherwise root only supplies layout
    // params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.room_receive_txt_msg_item, root, attachToRoot, component);
  }

  @NonNull
  public static ReceiveTxtMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ReceiveTxtMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attaching, so the row comes back detached and without layout params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.room_receive_txt_msg_item, null, false, component);
  }

  public static ReceiveTxtMsgItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ReceiveTxtMsgItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Resolved through the layout id, then cast to this type.
    return (ReceiveTxtMsgItemBinding) ViewDataBinding.bind(component, view, R.layout.room_receive_txt_msg_item);
  }
}
