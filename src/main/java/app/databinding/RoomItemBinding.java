/*
 * Holds the check view and name text of a room row inflated from personal_space_room_show_item,
 * with a room variable of type HomeRoomEntity. Factories without a component pass
 * DataBindingUtil's default component along. As a result, each inflate reaches inflateInternal and
 * each bind reaches ViewDataBinding.bind with that layout.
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
import com.evnotra.mindfulness.ui.home.entity.HomeRoomEntity;
import com.evnotra.mindfulness.widget.SerialNumCheckView;

public abstract class RoomItemBinding extends ViewDataBinding {
  @NonNull
  public final SerialNumCheckView checkView;

  @NonNull
  public final TextView nameText;

  /**
   * Room shown by this row; the constructor leaves it null until something assigns it.
   */
  protected HomeRoomEntity room;

  protected RoomItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SerialNumCheckView checkView, TextView nameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkView = checkView;
    this.nameText = nameText;
  }

  @NonNull
  public static RoomItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, so the row is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  public static RoomItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, a given root still supplies layout parameters; with true, the row
    // is added to root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.personal_space_room_show_item, root, attachToRoot, component);
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  public static RoomItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.personal_space_room_show_item, null, false, component);
  }

  public static RoomItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  public static RoomItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Pass only a view inflated from personal_space_room_show_item, the layout id given to the
    // base bind.
    return (RoomItemBinding) ViewDataBinding.bind(component, view, R.layout.personal_space_room_show_item);
  }
}
