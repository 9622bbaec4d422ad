/*
 * Gives typed access to the two images and two text views of the quick_start_management_item
 * layout through the data binding base class. Every inflate overload reaches
 * ViewDataBinding.inflateInternal with that layout, and every bind overload reaches
 * ViewDataBinding.bind. The overloads without a component argument pass DataBindingUtil's default
 * component.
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
import com.evnotra.mindfulness.ui.shortcut.adapter.QuickStartManagementAdapter;

/**
 * Holds the four views of one quick-start row as final fields. adapter holds the MyHabitState
 * bound to the row.
 */
public abstract class QuickStartItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageLeft;

  @NonNull
  public final ImageView imageRight;

  @NonNull
  public final TextView textLabel;

  @NonNull
  public final TextView textValue;

  /**
   * Starts null, and nothing in this class assigns it.
   */
  protected QuickStartManagementAdapter.MyHabitState adapter;

  protected QuickStartItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageLeft, ImageView imageRight, TextView textLabel, TextView textValue) {
    // _localFieldCount sizes the base class's table of watched observables.
    super(_bindingComponent, _root, _localFieldCount);
    this.imageLeft = imageLeft;
    this.imageRight = imageRight;
    this.textLabel = textLabel;
    this.textValue = textValue;
  }

  @NonNull
  public static QuickStartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Same as the four-argument form, using the default component, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuickStartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout params, and a null root gives the row
    // none.
    return ViewDataBinding.inflateInternal(inflater, R.layout.quick_start_management_item, root, attachToRoot, component);
  }

  @NonNull
  public static QuickStartItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuickStartItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflated with no parent and left unattached.
    return ViewDataBinding.inflateInternal(inflater, R.layout.quick_start_management_item, null, false, component);
  }

  public static QuickStartItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static QuickStartItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base class picks the binding by layout id, and the cast narrows it to this type.
    return (QuickStartItemBinding) ViewDataBinding.bind(component, view, R.layout.quick_start_management_item);
  }
}
