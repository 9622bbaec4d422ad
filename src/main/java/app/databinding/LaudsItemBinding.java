/*
 * References the rounded image, title text and divider of R.layout.trends_details_praise_item,
 * with a LaudsEntity slot that a subclass can fill. The inflate overloads all end in
 * ViewDataBinding.inflateInternal with that layout, and the bind overloads end in the base bind
 * lookup. Overloads that take no component use DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.together.entity.LaudsEntity;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Data-binding base for R.layout.trends_details_praise_item. Both the inflate and bind paths return a subclass instance
 * matched to that layout.
 */
public abstract class LaudsItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView roundedImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  /**
   * Entity variable of the layout; it is never assigned in this class, so it stays null until a
   * subclass sets it.
   */
  protected LaudsEntity mEntity;

  protected LaudsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView roundedImage, TextView titleText, View divider) {
    // The base class is constructed first with the component, root and local field count; the
    // three views are then stored as final fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.roundedImage = roundedImage;
    this.titleText = titleText;
    this.divider = divider;
  }

  @NonNull
  public static LaudsItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the (inflater, component) overload, which uses no parent and does not attach.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LaudsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LaudsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast fails if R.layout.trends_details_praise_item maps to a binding class other than LaudsItemBinding.
    return (LaudsItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.trends_details_praise_item, root, attachToRoot, component);
  }

  @NonNull
  public static LaudsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root means the layout's root view gets no layout params from a parent.
    return (LaudsItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.trends_details_praise_item, null, false, component);
  }

  public static LaudsItemBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from R.layout.trends_details_praise_item, since the lookup is keyed by that layout ID.
   */
  public static LaudsItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (LaudsItemBinding) bind(component, view, R.layout.trends_details_praise_item);
  }
}
