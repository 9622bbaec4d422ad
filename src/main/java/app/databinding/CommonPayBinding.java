/*
 * Holds typed references to the views of the common_pay_activity layout. Every static inflate and
 * bind overload ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout
 * id, and casts the result to this abstract type. When no component is passed, the overloads use
 * DataBindingUtil's default component. The concrete subclass that is returned does the binding
 * work, while this type only stores the views passed to its constructor and a protected activity
 * reference.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.common.CommonPayActivity;

public abstract class CommonPayBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView tipView;

  @NonNull
  public final TextView secondTextView;

  @NonNull
  public final TextView thirdTextView;

  @NonNull
  public final TextView fourthTextView;

  @NonNull
  public final TextView fifthTextView;

  @NonNull
  public final TextView sixthTextView;

  @NonNull
  public final TextView seventhTextView;

  @NonNull
  public final TextView eighthTextView;

  @NonNull
  public final TextView ninthTextView;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * This class never assigns this field, so it stays null unless a subclass sets it.
   */
  protected CommonPayActivity activity;

  /**
   * _localFieldCount is passed straight to ViewDataBinding, and each view argument becomes the
   * matching public final field.
   */
  protected CommonPayBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout rootLayout, ImageView imageView, TextView tipView, TextView secondTextView,
      TextView thirdTextView, TextView fourthTextView, TextView fifthTextView,
      TextView sixthTextView, TextView seventhTextView, TextView eighthTextView,
      TextView ninthTextView, View topDivider, View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.imageView = imageView;
    this.tipView = tipView;
    this.secondTextView = secondTextView;
    this.thirdTextView = thirdTextView;
    this.fourthTextView = fourthTextView;
    this.fifthTextView = fifthTextView;
    this.sixthTextView = sixthTextView;
    this.seventhTextView = seventhTextView;
    this.eighthTextView = eighthTextView;
    this.ninthTextView = ninthTextView;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @NonNull
  public static CommonPayBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root comes back detached and gets no layout params from a parent.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static CommonPayBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast holds only if the binding registered for common_pay_activity extends this type;
    // otherwise it throws ClassCastException.
    return (CommonPayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.common_pay_activity, parent, attachToParent, component);
  }

  public static CommonPayBinding inflate(LayoutInflater inflater, Object component) {
    return (CommonPayBinding) ViewDataBinding.inflateInternal(inflater, R.layout.common_pay_activity, null, false, component);
  }

  public static CommonPayBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static CommonPayBinding bind(View view, Object component) {
    // Binds a view already inflated from common_pay_activity instead of inflating a new one.
    return (CommonPayBinding) ViewDataBinding.bind(component, view, R.layout.common_pay_activity);
  }
}
