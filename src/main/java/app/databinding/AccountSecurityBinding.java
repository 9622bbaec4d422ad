/*
 * Gives typed access to the account_security_activity layout through the data binding library.
 * Each inflate overload fills in the default binding component when none is given and ends in
 * inflateInternal. bind attaches to a view that is already inflated. Both paths return the
 * library's result cast to this abstract type. The protected constructor calls the ViewDataBinding
 * constructor first and then stores each view in its final field.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.personal.AccountSecurityActivity;

/**
 * Abstract data binding for the account security screen. The three LinearLayouts and their
 * TextViews are fixed at construction, and the mActivity field is left for a subclass.
 */
public abstract class AccountSecurityBinding extends ViewDataBinding {

  public final ImageView firstArrow;

  public final LinearLayout firstLayout;

  public final LinearLayout secondLayout;

  public final LinearLayout thirdLayout;

  public final TextView firstText;

  public final TextView secondText;

  public final TextView thirdText;

  /**
   * No setter for this field appears in this class, so it stays null unless a subclass assigns it.
   */
  protected AccountSecurityActivity mActivity;

  protected AccountSecurityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstArrow, LinearLayout firstLayout, LinearLayout secondLayout,
      LinearLayout thirdLayout, TextView firstText, TextView secondText, TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstArrow = firstArrow;
    this.firstLayout = firstLayout;
    this.secondLayout = secondLayout;
    this.thirdLayout = thirdLayout;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  @NonNull
  public static AccountSecurityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component, so callers that do not manage components take the same path
    // as the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AccountSecurityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AccountSecurityBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot, Object component) {
    return inflateInternal(inflater, R.layout.account_security_activity, root, attachToRoot, component);
  }

  public static AccountSecurityBinding inflate(LayoutInflater inflater, Object component) {
    // Passes a null root and false for attaching, so no parent layout params are applied and the
    // caller must add the returned root view itself.
    return inflateInternal(inflater, R.layout.account_security_activity, null, false, component);
  }

  public static AccountSecurityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AccountSecurityBinding bind(View view, Object component) {
    // If the library returns a binding of another class for this view, this cast throws
    // ClassCastException.
    return (AccountSecurityBinding) ViewDataBinding.bind(component, view, R.layout.account_security_activity);
  }
}
