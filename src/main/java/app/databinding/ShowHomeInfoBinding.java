/*
 * Inflates or attaches the personal_space_room_item layout as a binding whose data is a
 * ShowHomeInfo kept in the protected showHomeInfo field. The short inflate and bind overloads
 * supply DataBindingUtil's default component and forward to the versions that take one. Those
 * versions pass the layout id to ViewDataBinding and cast what it returns to this type.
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
import com.evnotra.mindfulness.entity.ShowHomeInfo;

/**
 * Base class for a layout bound to a ShowHomeInfo held in showHomeInfo. Its three views are fixed
 * at construction.
 */
public abstract class ShowHomeInfoBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView titleText;

  /**
   * The constructor does not set this, so it stays null until other code assigns it.
   */
  protected ShowHomeInfo showHomeInfo;

  /**
   * titleText comes before subtitleText in the parameter list, and both are TextViews. A caller
   * passing them in the other order would still compile but would show titles in the subtitle
   * view.
   */
  protected ShowHomeInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  @NonNull
  public static ShowHomeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ShowHomeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ShowHomeInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personal_space_room_item, root,
        attachToRoot, component);
  }

  @NonNull
  public static ShowHomeInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ShowHomeInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflated root is returned unattached and gets no layout parameters from a
    // container.
    return (ShowHomeInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.personal_space_room_item, null, false,
        component);
  }

  public static ShowHomeInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ShowHomeInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast throws ClassCastException if the binding returned for the view is not a
    // ShowHomeInfoBinding.
    return (ShowHomeInfoBinding) ViewDataBinding.bind(component, view, R.layout.personal_space_room_item);
  }
}
