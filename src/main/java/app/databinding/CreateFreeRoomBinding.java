/*
 * Inflates or attaches the create_free_room_activity layout and exposes its views through the
 * data-binding base class. Every inflate and bind overload without a component argument fills in
 * DataBindingUtil's default component and delegates to the overload that takes one. That overload
 * hands the layout id to ViewDataBinding and casts the result to this type. The view fields are
 * assigned once in the constructor, so each instance stays tied to the views it was built with.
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
import com.evnotra.mindfulness.ui.room.CreateFreeRoomActivity;

/**
 * Base class for a data-bound layout. Its five views are fixed at construction, and activity
 * holds the activity for a subclass to bind.
 */
public abstract class CreateFreeRoomBinding extends ViewDataBinding {
  @NonNull
  public final EditText editText;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final View textCountDivider;

  @NonNull
  public final TextView textCountText;

  @NonNull
  public final TextView titleText;

  protected CreateFreeRoomActivity activity;

  /**
   * Arguments are positional, and textCountText and titleText are both TextViews, so a caller that
   * swaps them still compiles but binds each field to the other view. textCountDivider comes last
   * here even though its field is declared earlier.
   */
  protected CreateFreeRoomBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText editText, ImageView icon, TextView textCountText, TextView titleText,
      View textCountDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.editText = editText;
    this.icon = icon;
    this.textCountText = textCountText;
    this.titleText = titleText;
    this.textCountDivider = textCountDivider;
  }

  @NonNull
  public static CreateFreeRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegating keeps a single place that names the layout id for inflation with a parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static CreateFreeRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CreateFreeRoomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.create_free_room_activity, root,
        attachToRoot, component);
  }

  @NonNull
  public static CreateFreeRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static CreateFreeRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false leaves the inflated root detached, so the caller must
    // add it to a hierarchy itself.
    return (CreateFreeRoomBinding) ViewDataBinding.inflateInternal(inflater, R.layout.create_free_room_activity, null,
        false, component);
  }

  public static CreateFreeRoomBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CreateFreeRoomBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding returned for the view is not a
    // CreateFreeRoomBinding.
    return (CreateFreeRoomBinding) ViewDataBinding.bind(component, view, R.layout.create_free_room_activity);
  }
}
