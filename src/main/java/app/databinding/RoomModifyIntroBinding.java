/*
 * Binds the room_modify_intro_activity layout to an edit field, an image, three text views and a
 * divider view, and keeps a protected RoomModifyIntroActivity layout variable for subclasses.
 * Inflate overloads build a new tree from that layout, while bind overloads wrap an existing one.
 * All of them pass through inflateInternal or the base bind with the same layout id, using the
 * default component when none is given.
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
import com.evnotra.mindfulness.ui.room.RoomModifyIntroActivity;

public abstract class RoomModifyIntroBinding extends ViewDataBinding {
  public final EditText editText;

  /**
   * Declared as a plain View, so any view type in the layout can serve here.
   */
  public final View divider;

  public final ImageView imageView;

  public final TextView nameView;

  public final TextView countView;

  public final TextView titleView;

  protected RoomModifyIntroActivity activity;

  /**
   * The divider arrives as the last argument though it is the second field, so a subclass must
   * pass views in parameter order, not field order.
   */
  protected RoomModifyIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, ImageView imageView, TextView nameView, TextView countView,
      TextView titleView, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.divider = divider;
    this.imageView = imageView;
    this.nameView = nameView;
    this.countView = countView;
    this.titleView = titleView;
  }

  @NonNull
  public static RoomModifyIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoomModifyIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoomModifyIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<RoomModifyIntroBinding>inflateInternal(inflater, R.layout.room_modify_intro_activity, root, attachToRoot, component);
  }

  /**
   * Used by the single-argument inflate; a null root and false attach leave the caller to add the
   * returned root view to a parent.
   */
  @NonNull
  public static RoomModifyIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<RoomModifyIntroBinding>inflateInternal(inflater, R.layout.room_modify_intro_activity, null, false, component);
  }

  public static RoomModifyIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast relies on the view having been inflated from this same layout.
   */
  public static RoomModifyIntroBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (RoomModifyIntroBinding)bind(component, view, R.layout.room_modify_intro_activity);
  }
}
