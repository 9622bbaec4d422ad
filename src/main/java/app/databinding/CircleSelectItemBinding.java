/*
 * Abstract data-binding base for R.layout.circle_select_item that exposes an image view and a
 * title text view and offers static bind and inflate factories. Overloads without a component use
 * DataBindingUtil.getDefaultComponent(); the others hand off to ViewDataBinding and cast the
 * result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.together.adapter.CircleSelectState;

/**
 * imageFilter and titleText3 are fixed at construction. mItem is protected and is not set in
 * this class.
 */
public abstract class CircleSelectItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView imageFilter;

  @NonNull
  public final TextView titleText3;

  protected CircleSelectState mItem;

  protected CircleSelectItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      @NonNull ImageFilterView imageFilter, @NonNull TextView titleText3) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageFilter = imageFilter;
    this.titleText3 = titleText3;
  }

  public static CircleSelectItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CircleSelectItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from R.layout.circle_select_item, since the lookup is keyed by that
    // layout id; otherwise the cast fails.
    return (CircleSelectItemBinding)ViewDataBinding.bind(component, view, R.layout.circle_select_item);
  }

  @NonNull
  public static CircleSelectItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and false, the root is returned unattached and gets no layout params from
    // a parent.
    return (CircleSelectItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.circle_select_item, null, false, component);
  }

  @NonNull
  public static CircleSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleSelectItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // When attachToParent is true the inflated root is added to parent; when it is false, parent
    // only supplies layout params.
    return (CircleSelectItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.circle_select_item, parent, attachToParent, component);
  }
}
