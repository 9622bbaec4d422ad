/*
 * Declares the abstract data binding for a single rounded image, which also holds a string label
 * variable. Its inflate and bind helpers use the trends_photo_item layout. Overloads without a
 * component fall back to the default component from DataBindingUtil, and all of them go through
 * ViewDataBinding, which returns the concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Abstract binding for rounded_image: one RoundedImageView plus the string variable label.
 */
public abstract class RoundedImageBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView imageView;

  protected String label;

  protected RoundedImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    // Only the image view is kept; the label variable is not set by this constructor.
    this.imageView = imageView;
  }

  @NonNull
  public static RoundedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoundedImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static RoundedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates trends_photo_item, not a layout named after this class, under the given parent and
    // attach flag.
    return ViewDataBinding.inflateInternal(inflater, R.layout.trends_photo_item, root, attachToRoot, component);
  }

  public static RoundedImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Without a parent, the inflated root gets no layout params from a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.trends_photo_item, null, false, component);
  }

  public static RoundedImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RoundedImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view coming from trends_photo_item, so that its binding is a subclass
    // of this type.
    return (RoundedImageBinding) ViewDataBinding.bind(component, view, R.layout.trends_photo_item);
  }
}
