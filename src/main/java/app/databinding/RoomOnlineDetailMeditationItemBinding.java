/*
 * Gives typed access to the views of layout room_online_detail_meditation_item and creates its
 * bindings through ViewDataBinding. The overloads without a component fill in DataBindingUtil's
 * default component and then delegate. Every path ends in either inflateInternal or bind for that
 * one layout id.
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
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.room.entity.MembersInfoEntity;
import com.github.mikephil.charting.charts.LineChart;

/**
 * Abstract binding for member_info_4, bound to one MembersInfoEntity.MemberInfo held in member.
 * Every view field is final and is set once in the constructor.
 */
public abstract class RoomOnlineDetailMeditationItemBinding extends ViewDataBinding {
  /**
   * Nothing in this class assigns it; a subclass sets it and reads it when binding.
   */
  protected MembersInfoEntity.MemberInfo member;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final Group group;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final ImageView badgeView;

  @NonNull
  public final LineChart chart;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView countText;

  /**
   * The views arrive already resolved. _localFieldCount tells the base class how many observable
   * slots the subclass will register.
   */
  protected RoomOnlineDetailMeditationItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, Group group, ImageView avatarView, ImageView badgeView,
      LineChart chart, TextView titleText, TextView subtitleText, TextView valueText,
      TextView statusText, TextView dateText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.group = group;
    this.avatarView = avatarView;
    this.badgeView = badgeView;
    this.chart = chart;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.valueText = valueText;
    this.statusText = statusText;
    this.dateText = dateText;
    this.countText = countText;
  }

  /**
   * Convenience form that uses the default component. The binding returned is the concrete class
   * for this layout.
   */
  @NonNull
  public static RoomOnlineDetailMeditationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoomOnlineDetailMeditationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * No cast is needed here, because inflateInternal is generic and its result type is inferred
   * from this method's return type.
   */
  public static RoomOnlineDetailMeditationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.room_online_detail_meditation_item, root, attachToRoot, component);
  }

  /**
   * Inflates without a parent: the root is not attached and no container layout params are
   * applied.
   */
  public static RoomOnlineDetailMeditationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.room_online_detail_meditation_item, null, false, component);
  }

  public static RoomOnlineDetailMeditationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds a view that was already inflated from this layout. The cast relies on
   * ViewDataBinding.bind returning the binding for that layout id.
   */
  public static RoomOnlineDetailMeditationItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (RoomOnlineDetailMeditationItemBinding) ViewDataBinding.bind(component, view, R.layout.room_online_detail_meditation_item);
  }
}
