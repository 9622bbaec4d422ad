/*
 * Abstract data binding for the personal_space_room_view layout, holding its recycler list,
 * centred-drawable icon text, title and subtitle texts and divider, all set once by the protected
 * constructor. Inflate overloads that take no component fill in DataBindingUtil's default
 * component and fall through to the forms that call ViewDataBinding.inflateInternal with this
 * layout id. Bind overloads go through ViewDataBinding.bind with the same id, which supplies the
 * concrete subclass for that layout.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.lib.utilandview.view.DrawableCenterTextView;
import com.evnotra.mindfulness.R;

public abstract class PersonalSpaceRoomViewBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final DrawableCenterTextView iconTextView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View divider;

  protected PersonalSpaceRoomViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView recyclerView, DrawableCenterTextView iconTextView, TextView titleText,
      TextView subtitleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.iconTextView = iconTextView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @NonNull
  public static PersonalSpaceRoomViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only adds the default component; parent handling is left to inflateInternal through
    // attachToRoot.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PersonalSpaceRoomViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static PersonalSpaceRoomViewBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.personal_space_room_view, root, attachToRoot, component);
  }

  public static PersonalSpaceRoomViewBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes no parent and false, so the view comes back detached and the caller must add it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.personal_space_room_view, null, false, component);
  }

  public static PersonalSpaceRoomViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static PersonalSpaceRoomViewBinding bind(View view, Object component) {
    // The cast holds only for a view inflated from personal_space_room_view, since the binding is
    // looked up by that layout id.
    return (PersonalSpaceRoomViewBinding)ViewDataBinding.bind(component, view, R.layout.personal_space_room_view);
  }
}
