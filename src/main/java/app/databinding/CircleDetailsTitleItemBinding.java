/*
 * Abstract data binding for one title row. It holds six views of the layout and the current
 * CircleDetailsAdapter.TitleState item that subclasses bind into them. The static factories
 * without a component argument look up DataBindingUtil.getDefaultComponent() and delegate to the
 * overloads that take one. Those overloads hand R.layout.circle_details_title_item to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind and cast the result.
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
import com.evnotra.mindfulness.ui.together.adapter.CircleDetailsAdapter;

/**
 * Abstract. Instances come back from the static inflate and bind methods, cast to this type.
 */
public abstract class CircleDetailsTitleItemBinding extends ViewDataBinding {
  /**
   * Go by the subclass, not these names: the Impl writes item.title into statusText and item.num
   * into timeText, and only toggles the visibility of titleText.
   */
  public final TextView titleText;

  public final TextView subtitleText;

  public final TextView countText;

  public final TextView timeText;

  public final TextView statusText;

  public final View dividerView;

  /**
   * Starts null, and only a subclass assigns it. While it is null, the Impl binds null text and
   * hides the title and subtitle views.
   */
  protected CircleDetailsAdapter.TitleState mItem;

  /**
   * _localFieldCount is forwarded unchanged to ViewDataBinding.
   */
  protected CircleDetailsTitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText, TextView countText, TextView timeText,
      TextView statusText, View dividerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.countText = countText;
    this.timeText = timeText;
    this.statusText = statusText;
    this.dividerView = dividerView;
  }

  @NonNull
  public static CircleDetailsTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Overloads without a component all pass the default from DataBindingUtil.getDefaultComponent(). Every path uses one layout
    // id, so change it in all four places together.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleDetailsTitleItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The returned binding is cast to this type, so the runtime must map this layout to a subclass
   * of it.
   */
  public static CircleDetailsTitleItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (CircleDetailsTitleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.circle_details_title_item, root, attachToRoot, component);
  }

  public static CircleDetailsTitleItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // Always inflates detached, with no parent.
    return (CircleDetailsTitleItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.circle_details_title_item, null, false, component);
  }

  public static CircleDetailsTitleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Only a view inflated from circle_details_title_item gives a binding that passes this cast.
   */
  public static CircleDetailsTitleItemBinding bind(View view, Object component) {
    return (CircleDetailsTitleItemBinding) ViewDataBinding.bind(component, view, R.layout.circle_details_title_item);
  }
}
