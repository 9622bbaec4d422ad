/*
 * Declares the abstract binding for the recommended meditation row layout. It exposes a filter
 * view, an image view, and title and subtitle texts, plus a protected adapterItem that a subclass
 * binds. Each inflate and bind overload resolves through ViewDataBinding with
 * R.layout.home_meditation_rec_item and casts to this type. A cast throws ClassCastException if
 * that layout maps to another binding class. Overloads without a component use the library's
 * default one.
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

public abstract class HomeMeditationRecItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView filterView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * Row state set by a subclass and read during its binding pass; it stays null until that
   * subclass stores a value.
   */
  protected HomeListAdapter.HomeListState adapterItem;

  /**
   * titleText comes before subtitleText in the parameters, unlike the field order, so callers must
   * pass them in this order.
   */
  protected HomeMeditationRecItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView filterView, ImageView imageView, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.filterView = filterView;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static HomeMeditationRecItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component to the overload that inflates detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static HomeMeditationRecItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Passes a null parent and attachToParent false, so the root is returned without being added
    // to any view group.
    return (HomeMeditationRecItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_meditation_rec_item, null, false, bindingComponent);
  }

  @NonNull
  public static HomeMeditationRecItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards the parent and attach flag unchanged, with the default component.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static HomeMeditationRecItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
    return (HomeMeditationRecItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_meditation_rec_item, parent, attachToParent, bindingComponent);
  }

  public static HomeMeditationRecItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HomeMeditationRecItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must come from R.layout.home_meditation_rec_item for the library to return an
    // instance of this type.
    return (HomeMeditationRecItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.home_meditation_rec_item);
  }
}
