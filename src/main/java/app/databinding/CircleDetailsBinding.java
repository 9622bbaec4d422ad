/*
 * Holds typed references to the avatar, name and count views of a circle member list item, plus a
 * member-state variable. It provides inflate and bind factories for the circle_details_member_item
 * layout. The overloads without a component fill in DataBindingUtil's default component and
 * delegate to the overloads that take one.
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

public abstract class CircleDetailsBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView countText;

  /**
   * Row state of the adapter's MemberState type; the constructor does not set it, so it is null
   * until assigned.
   */
  protected CircleDetailsAdapter.MemberState viewHolder;

  protected CircleDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarImage, TextView nameText, TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.countText = countText;
  }

  @NonNull
  public static CircleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  public static CircleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is false, a non-null root still supplies layout parameters for the item's
    // root view without adding the item to it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.circle_details_member_item, root, attachToRoot, component);
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  public static CircleDetailsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the item is neither attached nor given layout parameters from a container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.circle_details_member_item, null, false, component);
  }

  public static CircleDetailsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  public static CircleDetailsBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must come from circle_details_member_item, the layout id passed to the base bind.
    return (CircleDetailsBinding) ViewDataBinding.bind(component, view, R.layout.circle_details_member_item);
  }
}
