/*
 * Gives typed access to the edit field, back image, switch, text views and divider of the
 * room_welcome_edit_activity layout through the data binding base class. Each inflate overload
 * ends in ViewDataBinding.inflateInternal with that layout, and each bind overload ends in
 * ViewDataBinding.bind. The overloads without a component use DataBindingUtil's default. The
 * variable bound to it is a RoomWelcomeEditActivity rather than a data object.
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
import com.evnotra.mindfulness.ui.room.RoomWelcomeEditActivity;
import com.evnotra.mindfulness.widget.ShSwitchView;

/**
 * Holds the views of the welcome text editing screen as final fields. activity holds the
 * RoomWelcomeEditActivity bound to it.
 */
public abstract class RoomWelcomeEditBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView imageBack;

  /**
   * switchView is an ShSwitchView from com.evnotra.mindfulness.widget rather than a platform
   * switch.
   */
  @NonNull
  public final ShSwitchView switchView;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textHint;

  @NonNull
  public final TextView textSave;

  @NonNull
  public final TextView textCount;

  @NonNull
  public final TextView textTip;

  @NonNull
  public final View divider;

  /**
   * Starts null, and nothing in this class assigns it.
   */
  protected RoomWelcomeEditActivity activity;

  protected RoomWelcomeEditBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, ImageView imageBack, ShSwitchView switchView, TextView textTitle,
      TextView textHint, TextView textSave, TextView textCount, TextView textTip, View divider) {
    // _localFieldCount sizes the base class's table of observables it can watch for changes.
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.imageBack = imageBack;
    this.switchView = switchView;
    this.textTitle = textTitle;
    this.textHint = textHint;
    this.textSave = textSave;
    this.textCount = textCount;
    this.textTip = textTip;
    this.divider = divider;
  }

  @NonNull
  public static RoomWelcomeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component, which is null unless one has
    // been set.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoomWelcomeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the screen's root view to root. False uses root only to build layout
    // params.
    return ViewDataBinding.inflateInternal(inflater, R.layout.room_welcome_edit_activity, root, attachToRoot, component);
  }

  @NonNull
  public static RoomWelcomeEditBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoomWelcomeEditBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent, so the root view has no layout params and is not attached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.room_welcome_edit_activity, null, false, component);
  }

  public static RoomWelcomeEditBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RoomWelcomeEditBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base class finds the binding from the room_welcome_edit_activity layout id, and the cast
    // narrows it to this type.
    return (RoomWelcomeEditBinding) ViewDataBinding.bind(component, view, R.layout.room_welcome_edit_activity);
  }
}
