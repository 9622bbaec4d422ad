/*
 * Declares the data-binding holder for the birthday_activity layout: seven views as final fields
 * and a BirthdayActivity variable for the layout's expressions. Every static inflate and bind
 * overload ends in the data-binding runtime with that layout id, and the runtime builds the
 * concrete subclass that fills these fields. Overloads without a component argument use
 * DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.personal.BirthdayActivity;

public abstract class BirthdayActivityBinding extends ViewDataBinding {
  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final View divider;

  /**
   * Variable read by the layout's binding expressions. Only a subclass assigns it, so it stays
   * null until then.
   */
  protected BirthdayActivity mActivity;

  protected BirthdayActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView icon, TextView titleText, TextView subtitleText, TextView dateText,
      TextView confirmButton, TextView cancelButton, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.dateText = dateText;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.divider = divider;
  }

  @NonNull
  public static BirthdayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below, so this form inflates with no parent and never
    // attaches.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BirthdayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds only the default component. root may be null when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BirthdayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal picks the concrete binding class registered for this layout id; the result
    // is returned typed as this abstract class.
    return ViewDataBinding.inflateInternal(inflater, R.layout.birthday_activity, root, attachToRoot, component);
  }

  @NonNull
  public static BirthdayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.birthday_activity, null, false, component);
  }

  public static BirthdayActivityBinding bind(@NonNull View view) {
    // Binds a view that is already inflated instead of creating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BirthdayActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The component may be null. The cast is checked at run time against whatever binding the
    // runtime returns for this layout id.
    return (BirthdayActivityBinding)ViewDataBinding.bind(component, view, R.layout.birthday_activity);
  }
}
