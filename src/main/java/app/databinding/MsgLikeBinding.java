/*
 * Abstract data binding base for the room_meditation_praise_item layout, exposing its avatar and
 * name views and a msgLike variable for the implementation to bind. Each inflate overload ends in
 * inflateInternal with this layout ID. Overloads called without a component use the default one
 * from DataBindingUtil. bind does the same for a view that is already inflated and casts the
 * result to this type.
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

import com.evnotra.lib.utilandview.view.CircleImageView;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.room.entity.MsgLikeEntity;

public abstract class MsgLikeBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarView;

  @NonNull
  public final TextView nameView;

  /**
   * This is protected so the implementing subclass can hold the bound item; nothing in this class
   * assigns or reads it.
   */
  protected MsgLikeEntity.MsgLike msgLike;

  protected MsgLikeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarView, TextView nameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.nameView = nameView;
  }

  @NonNull
  public static MsgLikeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MsgLikeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MsgLikeBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // A null root with attach set to false returns the new view detached and without parent layout
    // params.
    return ViewDataBinding.<MsgLikeBinding>inflateInternal(inflater, R.layout.room_meditation_praise_item, null, false, component);
  }

  @NonNull
  public static MsgLikeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<MsgLikeBinding>inflateInternal(inflater, R.layout.room_meditation_praise_item, root, attachToRoot, component);
  }

  public static MsgLikeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MsgLikeBinding bind(@NonNull View view, Object component) {
    // The cast holds only for a view inflated from room_meditation_praise_item, since the layout
    // ID passed here selects the binding returned.
    return (MsgLikeBinding)bind(component, view, R.layout.room_meditation_praise_item);
  }
}
