/*
 * Abstract data-binding class for the account center layout. It holds final references to ten of
 * the layout's views, plus an activity variable that subclasses bind. The static factories inflate
 * or bind R.layout.account_center_activity through ViewDataBinding. The overloads without a
 * component argument fetch DataBindingUtil's default component and hand off to the overloads that
 * take one, so every inflate path ends in inflateInternal and every bind path ends in
 * ViewDataBinding.bind. A concrete subclass supplies the views through the protected constructor.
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
import com.evnotra.mindfulness.ui.personal.AccountCenterActivity;
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class AccountCenterBinding extends ViewDataBinding {
  @NonNull
  public final RoundedImageView avatarImage;

  @NonNull
  public final ImageView vipIcon;

  @NonNull
  public final LinearLayout orderLayout;

  @NonNull
  public final LinearLayout settingsLayout;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final TextView phoneText;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final TextView pointsText;

  @NonNull
  public final TextView couponText;

  @NonNull
  public final TextView versionText;

  /**
   * Declared but never read or written in this class; it is protected so subclasses can bind it.
   */
  protected AccountCenterActivity accountActivity;

  /**
   * Forwards the binding component, root and count of observed local fields to ViewDataBinding,
   * then stores each view reference in the field of the same position.
   */
  protected AccountCenterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RoundedImageView avatarImage, ImageView vipIcon, LinearLayout orderLayout,
      LinearLayout settingsLayout, TextView nicknameText, TextView phoneText, TextView levelText,
      TextView pointsText, TextView couponText, TextView versionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.vipIcon = vipIcon;
    this.orderLayout = orderLayout;
    this.settingsLayout = settingsLayout;
    this.nicknameText = nicknameText;
    this.phoneText = phoneText;
    this.levelText = levelText;
    this.pointsText = pointsText;
    this.couponText = couponText;
    this.versionText = versionText;
  }

  @NonNull
  public static AccountCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AccountCenterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static AccountCenterBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // The layout is added to root only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.account_center_activity, root, attachToRoot, component);
  }

  public static AccountCenterBinding inflate(LayoutInflater inflater,
      Object component) {
    // Passes a null parent and attachToRoot false, so the returned binding's root has no parent
    // and the caller must place it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.account_center_activity, null, false, component);
  }

  public static AccountCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static AccountCenterBinding bind(View view, Object component) {
    // The cast assumes the binding the library creates for this layout id is an
    // AccountCenterBinding subtype.
    return (AccountCenterBinding)ViewDataBinding.bind(component, view, R.layout.account_center_activity);
  }
}
