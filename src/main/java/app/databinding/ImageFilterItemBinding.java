/*
 * Abstract data binding for the home_meditation_guide_language_item layout. Every inflate() and
 * bind() overload asks ViewDataBinding to build or attach the binding for that layout and casts
 * the result to this type. The three view fields and mItem, a HomeListState, are held here for the
 * concrete subclass that carries the binding logic.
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
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.home.adapter.HomeListAdapter.HomeListState;

public abstract class ImageFilterItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView mFilterView;

  @NonNull
  public final ImageView mIvIcon;

  @NonNull
  public final TextView mTvLabel;

  /**
   * Holds the bound item. This class declares no setter for it, so writing it and triggering a
   * rebind fall to the subclass.
   */
  protected HomeListState mItem;

  protected ImageFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView filterView, ImageView ivIcon, TextView tvLabel) {
    // _localFieldCount sets how many observable fields the subclass can register.
    super(_bindingComponent, _root, _localFieldCount);
    this.mFilterView = filterView;
    this.mIvIcon = ivIcon;
    this.mTvLabel = tvLabel;
  }

  @NonNull
  public static ImageFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The overloads without a component pass DataBindingUtil.getDefaultComponent() in its place.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ImageFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot is passed through, so with true the inflated view is added to root.
    return (ImageFilterItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_meditation_guide_language_item, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ImageFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ImageFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // Inflates with no parent and no attaching, so no parent layout params are applied.
    return (ImageFilterItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_meditation_guide_language_item, null, false, bindingComponent);
  }

  public static ImageFilterItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ImageFilterItemBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The view must be the root of this layout, since the library picks the binding class by
    // layout id.
    return (ImageFilterItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.home_meditation_guide_language_item);
  }
}
