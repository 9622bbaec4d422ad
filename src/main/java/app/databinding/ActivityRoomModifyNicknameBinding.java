/*
 * Holds the views of the room_modify_nickname_activity layout for data binding: a nickname
 * EditText, a clear icon, hint and save texts, and a divider. The inflate overloads funnel into
 * ViewDataBinding.inflateInternal and the bind overloads into ViewDataBinding.bind, both with
 * R.layout.room_modify_nickname_activity. DataBindingUtil.getDefaultComponent() stands in when no
 * component is given. Callers use the public final fields to reach the views directly.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.room.RoomModifyNicknameActivity;

public abstract class ActivityRoomModifyNicknameBinding extends ViewDataBinding {
  @NonNull
  public final EditText nicknameInput;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView saveText;

  /**
   * Typed as a plain View, so only View methods are available on it without a cast.
   */
  @NonNull
  public final View divider;

  /**
   * Layout variable of type RoomModifyNicknameActivity. It is protected, so only this class, its
   * subclasses and the package can reach it.
   */
  protected RoomModifyNicknameActivity activity;

  protected ActivityRoomModifyNicknameBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText nicknameInput, ImageView clearIcon, TextView hintText,
      TextView saveText, View divider) {
    // super records the component and the root. The count tells ViewDataBinding how many
    // observable fields to watch.
    super(_bindingComponent, _root, _localFieldCount);
    this.nicknameInput = nicknameInput;
    this.clearIcon = clearIcon;
    this.hintText = hintText;
    this.saveText = saveText;
    this.divider = divider;
  }

  @NonNull
  public static ActivityRoomModifyNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent supplies layout parameters, and the view is attached to it only when attachToRoot
    // is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityRoomModifyNicknameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component, passed as Object.
   */
  public static ActivityRoomModifyNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.room_modify_nickname_activity, root, attachToRoot, component);
  }

  /**
   * Inflates the layout unattached, with the given binding component passed as Object.
   */
  public static ActivityRoomModifyNicknameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null root and false, the returned root has no parent and takes no layout parameters
    // from one.
    return ViewDataBinding.inflateInternal(inflater, R.layout.room_modify_nickname_activity, null, false, component);
  }

  public static ActivityRoomModifyNicknameBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an inflated view with the given binding component, passed as Object.
   */
  public static ActivityRoomModifyNicknameBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The id names the layout the view must have been inflated from, and the result is cast to
    // this type.
    return (ActivityRoomModifyNicknameBinding)bind(component, view, R.layout.room_modify_nickname_activity);
  }
}
