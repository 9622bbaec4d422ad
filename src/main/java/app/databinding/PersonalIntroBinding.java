/*
 * Abstract data-binding base for the personal_interduction_activity layout that holds an
 * introduction text field, an image, three text views and an activity reference. Each inflate
 * overload ends in ViewDataBinding.inflateInternal with that layout, and each bind overload ends
 * in ViewDataBinding.bind. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.personal.PersonalIntroductionActivity;

/**
 * Abstract binding for the personal introduction editor: the text field, a back icon, a title and its action.
 */
public abstract class PersonalIntroBinding extends ViewDataBinding {
  @NonNull
  public final EditText etIntroduction;

  @NonNull
  public final ImageView avatarView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView titleLayout;

  @NonNull
  public final TextView actionView;

  /**
   * Protected so a subclass can read it; nothing in this class assigns it.
   */
  protected PersonalIntroductionActivity mActivity;

  protected PersonalIntroBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText etIntroduction, ImageView avatarView, TextView titleView, TextView titleLayout, TextView actionView) {
    // The local field count tells the base class how many observable fields a subclass may
    // register.
    super(_bindingComponent, _root, _localFieldCount);
    this.etIntroduction = etIntroduction;
    this.avatarView = avatarView;
    this.titleView = titleView;
    this.titleLayout = titleLayout;
    this.actionView = actionView;
  }

  @NonNull
  public static PersonalIntroBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload below, which inflates with a null parent and no attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PersonalIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  public static PersonalIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is generic, so no cast is needed; the caller's declared type sets the result
    // type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.personal_interduction_activity, root, attachToRoot, component);
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  public static PersonalIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.personal_interduction_activity, null, false, component);
  }

  public static PersonalIntroBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  public static PersonalIntroBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes that binding this view with this layout id yields a subclass of this type.
    return (PersonalIntroBinding) ViewDataBinding.bind(component, view, R.layout.personal_interduction_activity);
  }
}
