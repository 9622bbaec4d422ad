/*
 * Declares the views of the circle_details_header_item layout for the data binding library and
 * routes every inflate and bind call to that layout's binding. Overloads without a component fall
 * back to DataBindingUtil's default component. The ones without a parent inflate detached. Each
 * result is cast from what the library returns for that layout id, so a mismatch throws
 * ClassCastException.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.together.adapter.CircleDetailsAdapter;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Abstract data binding for a circle details item. mItem holds a
 * CircleDetailsAdapter.HeaderState variable, and the subclass chosen from the layout id maps it
 * onto the four views.
 */
public abstract class CircleDetailsItemBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView imageAvatar;

  @NonNull
  public final TextView textName;

  @NonNull
  public final TextView textDate;

  @NonNull
  public final TextView textBody;

  /**
   * Nothing in this class assigns it. It is protected so the concrete binding can read it when it
   * runs its bindings.
   */
  protected CircleDetailsAdapter.HeaderState mItem;

  /**
   * _localFieldCount tells ViewDataBinding how many observable fields the subclass tracks. The
   * four views arrive already resolved from the layout.
   */
  protected CircleDetailsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView imageAvatar, TextView textName, TextView textDate, TextView textBody) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageAvatar = imageAvatar;
    this.textName = textName;
    this.textDate = textDate;
    this.textBody = textBody;
  }

  @NonNull
  public static CircleDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passes null as parent and false for attach, so the root gets no layout params from a parent.
   */
  public static CircleDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CircleDetailsItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.circle_details_header_item, null, false, component);
  }

  public static CircleDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (CircleDetailsItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.circle_details_header_item, root, attachToRoot, component);
  }

  public static CircleDetailsItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * ViewDataBinding.bind resolves the binding for this layout id, so the view must be the root of
   * an inflated circle_details_header_item.
   */
  public static CircleDetailsItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CircleDetailsItemBinding) ViewDataBinding.bind(component, view, R.layout.circle_details_header_item);
  }
}
