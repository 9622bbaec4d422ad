/*
 * Keeps typed references to the views of the account balance layout and offers static factories
 * that either inflate that layout or wrap a view already inflated from it. Each factory without a
 * component argument fetches DataBindingUtil's default component and delegates to the overload
 * that takes one. All inflate paths end in inflateInternal and all bind paths end in
 * ViewDataBinding.bind, each with the account_balance_activity layout id.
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
import com.evnotra.mindfulness.ui.personal.AccountBalanceActivity;

public abstract class AccountBalanceBinding extends ViewDataBinding {
  @NonNull
  public final View divider;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView balanceText;

  @NonNull
  public final TextView dateText;

  @NonNull
  public final TextView expenseText;

  @NonNull
  public final TextView incomeText;

  /**
   * Data-binding variable for the owning activity; the constructor leaves it unset, so it is null
   * until something assigns it.
   */
  protected AccountBalanceActivity activity;

  protected AccountBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, TextView balanceText, TextView dateText, TextView expenseText,
      TextView incomeText, View divider) {
    // The base class is given the root and the local field count first, as Java requires before
    // the final view fields can be assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.iconImage = iconImage;
    this.balanceText = balanceText;
    this.dateText = dateText;
    this.expenseText = expenseText;
    this.incomeText = incomeText;
  }

  @NonNull
  public static AccountBalanceBinding inflate(@NonNull LayoutInflater inflater) {
    // Ends in inflateInternal with a null parent and attachToRoot false, because the two-argument
    // overload fixes those values.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AccountBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  public static AccountBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true the inflated layout is added to root; with false, a non-null root
    // only supplies layout parameters for the new view.
    return ViewDataBinding.inflateInternal(inflater, R.layout.account_balance_activity, root, attachToRoot, component);
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  public static AccountBalanceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.account_balance_activity, null, false, component);
  }

  public static AccountBalanceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  public static AccountBalanceBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast holds only for a view inflated from account_balance_activity, the layout id handed
    // to the base bind.
    return (AccountBalanceBinding) ViewDataBinding.bind(component, view, R.layout.account_balance_activity);
  }
}
