/*
 * Abstract data binding base for the quick_start_management_activity layout, with public image,
 * LuRecyclerView and title fields and a protected activity variable. All inflate overloads reach
 * inflateInternal with this layout ID. The ones without a component use DataBindingUtil's default
 * component. bind wraps an existing view with the same layout ID and casts the result.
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
import com.evnotra.mindfulness.ui.shortcut.QuickStartManagementActivity;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

public abstract class QuickStartActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LuRecyclerView recyclerView;

  @NonNull
  public final TextView titleView;

  /**
   * This variable is for the implementing subclass; this class only declares it and never reads or
   * writes it.
   */
  protected QuickStartManagementActivity activity;

  protected QuickStartActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LuRecyclerView recyclerView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @NonNull
  public static QuickStartActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The default component is fetched on every call, so setting DataBindingUtil's default
    // component later affects bindings created afterwards.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuickStartActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static QuickStartActivityBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Parent null and attach false: the root is returned detached, to be added by the caller.
    return ViewDataBinding.<QuickStartActivityBinding>inflateInternal(inflater, R.layout.quick_start_management_activity, null, false, component);
  }

  @NonNull
  public static QuickStartActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, Object component) {
    return ViewDataBinding.<QuickStartActivityBinding>inflateInternal(inflater, R.layout.quick_start_management_activity, root, attachToRoot, component);
  }

  public static QuickStartActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static QuickStartActivityBinding bind(@NonNull View view, Object component) {
    // The cast relies on the view having come from quick_start_management_activity, the layout ID
    // passed along here.
    return (QuickStartActivityBinding)bind(component, view, R.layout.quick_start_management_activity);
  }
}
