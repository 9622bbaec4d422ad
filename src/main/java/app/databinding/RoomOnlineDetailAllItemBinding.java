/*
 * Abstract data binding for the room_online_detail_all_item layout, whose view fields are set once
 * by a subclass constructor and never reassigned. Every static helper ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that one layout id, and the
 * overloads without a component fill in DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.room.entity.MembersInfoEntity;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Abstract binding for a row of the room's all-members list: avatar, name and five detail texts.
 */
public abstract class RoomOnlineDetailAllItemBinding extends ViewDataBinding {
  /**
   * The Barrier is exposed like the visible views, so a subclass constructor must pass it from its
   * bindings array too.
   */
  @NonNull
  public final Barrier barrier;

  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView genderView;

  @NonNull
  public final TextView ageView;

  @NonNull
  public final TextView cityView;

  @NonNull
  public final TextView descView;

  @NonNull
  public final TextView tagView;

  /**
   * Holds the bound member for concrete bindings to read in their binding pass; it starts null
   * until set.
   */
  protected MembersInfoEntity.MemberInfo memberInfo;

  protected RoomOnlineDetailAllItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Barrier barrier, RoundedImageView avatarImage, TextView nameView, TextView genderView, TextView ageView, TextView cityView, TextView descView, TextView tagView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.barrier = barrier;
    this.avatarImage = avatarImage;
    this.nameView = nameView;
    this.genderView = genderView;
    this.ageView = ageView;
    this.cityView = cityView;
    this.descView = descView;
    this.tagView = tagView;
  }

  @NonNull
  public static RoomOnlineDetailAllItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is neither attached nor given layout params from a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoomOnlineDetailAllItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  public static RoomOnlineDetailAllItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // No cast is written because inflateInternal's generic return type is inferred here; if the
    // layout's binding is not this class, the assignment still throws ClassCastException.
    return ViewDataBinding.inflateInternal(inflater, R.layout.room_online_detail_all_item, root, attachToRoot, component);
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  public static RoomOnlineDetailAllItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated root stays detached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.room_online_detail_all_item, null, false, component);
  }

  public static RoomOnlineDetailAllItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  public static RoomOnlineDetailAllItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds an already inflated view of this layout instead of inflating a new one; the cast holds
    // only for that layout.
    return (RoomOnlineDetailAllItemBinding) ViewDataBinding.bind(component, view, R.layout.room_online_detail_all_item);
  }
}
