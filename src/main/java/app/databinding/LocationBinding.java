/*
 * Declares the abstract data binding for the location_activity layout: five child views fixed at
 * construction, plus an activity variable. Every static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id, using
 * DataBindingUtil's default component when none is given, and casts the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.meditation.LocationActivity;
import com.github.jdsjlzx.recyclerview.LuRecyclerView;

public abstract class LocationBinding extends ViewDataBinding {
  public final EditText searchInput;

  public final FrameLayout mapContainer;

  public final ImageView locationIcon;

  public final LuRecyclerView locationList;

  public final TextView emptyText;

  /**
   * Protected so a subclass can assign and read it; no code here sets it.
   */
  protected LocationActivity mActivity;

  protected LocationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText searchInput, FrameLayout mapContainer, ImageView locationIcon,
      LuRecyclerView locationList, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.searchInput = searchInput;
    this.mapContainer = mapContainer;
    this.locationIcon = locationIcon;
    this.locationList = locationList;
    this.emptyText = emptyText;
  }

  @NonNull
  public static LocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component from DataBindingUtil.getDefaultComponent().
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LocationBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static LocationBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    // The cast holds only if the library maps location_activity to a subclass of this type;
    // otherwise it throws ClassCastException.
    return (LocationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.location_activity, root, attachToRoot, component);
  }

  public static LocationBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes no parent and no attach, so the root is returned detached.
    return (LocationBinding) ViewDataBinding.inflateInternal(inflater, R.layout.location_activity, null, false, component);
  }

  public static LocationBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static LocationBinding bind(View view, Object component) {
    // Binds a view already inflated from location_activity instead of inflating a new one.
    return (LocationBinding) ViewDataBinding.bind(component, view, R.layout.location_activity);
  }
}
