/*
 * Abstract data-binding base for the home_meditation_circle_add_item layout. It holds the image,
 * filter image and title views plus the bound list state, while the implementation subclass does
 * the binding work. Every inflate overload ends in inflateInternal with that layout, using the
 * default binding component when none is passed. bind resolves an existing view against the same
 * layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.home.adapter.HomeListAdapter;

public abstract class HomeMeditationCircleAddItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageFilterView filterView;

  @NonNull
  public final TextView titleView;

  /**
   * Holds the state set through the implementation's setItem; it may be null, and then the title
   * text is bound to null.
   */
  protected HomeListAdapter.HomeListState item;

  protected HomeMeditationCircleAddItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, ImageFilterView filterView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.filterView = filterView;
    this.titleView = titleView;
  }

  @NonNull
  public static HomeMeditationCircleAddItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeMeditationCircleAddItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeMeditationCircleAddItemBinding inflate(@NonNull LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and no attachment.
    return ViewDataBinding.<HomeMeditationCircleAddItemBinding>inflateInternal(inflater, R.layout.home_meditation_circle_add_item, null, false, component);
  }

  @NonNull
  public static HomeMeditationCircleAddItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, Object component) {
    return ViewDataBinding.<HomeMeditationCircleAddItemBinding>inflateInternal(inflater, R.layout.home_meditation_circle_add_item, root, attachToRoot, component);
  }

  public static HomeMeditationCircleAddItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HomeMeditationCircleAddItemBinding bind(@NonNull View view, Object component) {
    // Resolves the binding for an already inflated view; the cast assumes the view came from this
    // layout.
    return (HomeMeditationCircleAddItemBinding)bind(component, view, R.layout.home_meditation_circle_add_item);
  }
}
