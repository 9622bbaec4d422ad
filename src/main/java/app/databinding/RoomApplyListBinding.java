/*
 * Declares the abstract data binding for the room apply list screen. It keeps the four bound views
 * and the activity variable, and it provides static inflate and bind entry points. Each inflate
 * overload without a component argument falls back to the default component from DataBindingUtil.
 * Inflation and binding go through ViewDataBinding against room_apply_list_activity, which returns
 * the concrete subclass.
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
import com.evnotra.mindfulness.ui.room.RoomApplyListActivity;
import com.evnotra.mindfulness.widget.lrecyclerview.LRecyclerViewEx;

/**
 * Abstract binding for the room_apply_list layout. The concrete subclass supplies the four view
 * fields, and activity holds the bound activity.
 */
public abstract class RoomApplyListBinding extends ViewDataBinding {
  protected RoomApplyListActivity activity;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LRecyclerViewEx recyclerView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView countText;

  /**
   * The local field count is passed straight to ViewDataBinding, and the four views are stored as
   * they are given.
   */
  protected RoomApplyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LRecyclerViewEx recyclerView, TextView titleText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
    this.countText = countText;
  }

  @NonNull
  public static RoomApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoomApplyListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static RoomApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates room_apply_list_activity with the given parent and attach flag. The generic return
    // type of inflateInternal is inferred as this class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.room_apply_list_activity, root, attachToRoot, component);
  }

  public static RoomApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses no parent and does not attach, so the inflated root gets no layout params from a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.room_apply_list_activity, null, false, component);
  }

  public static RoomApplyListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RoomApplyListBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from room_apply_list_activity, so that the
    // binding created for it is a subclass of this type.
    return (RoomApplyListBinding) ViewDataBinding.bind(component, view, R.layout.room_apply_list_activity);
  }
}
