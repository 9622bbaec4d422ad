/*
 * Data binding holder for the room_introduction_item layout, exposing its two text views as
 * titleText and subtitleText. The inflate overloads go through ViewDataBinding.inflateInternal and
 * the bind overloads go through ViewDataBinding.bind, with DataBindingUtil.getDefaultComponent()
 * when none is passed.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

/**
 * Declares no layout variable field, only the two text views.
 */
public abstract class TextPairBinding extends ViewDataBinding {
  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  protected TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText, TextView subtitleText) {
    // The local field count passed on sets how many observable fields ViewDataBinding tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static TextPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters, and the view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TextPairBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the layout with the given binding component, passed as Object.
   */
  public static TextPairBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The layout id ties this binding to room_introduction_item, despite the class name.
    return ViewDataBinding.inflateInternal(inflater, R.layout.room_introduction_item, root, attachToRoot, component);
  }

  /**
   * Inflates the layout unattached, with the given binding component passed as Object.
   */
  public static TextPairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.room_introduction_item, null, false, component);
  }

  public static TextPairBinding bind(@NonNull View view) {
    // The view must come from an inflated room_introduction_item layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Binds an inflated view with the given binding component, passed as Object.
   */
  public static TextPairBinding bind(@NonNull View view, @Nullable Object component) {
    return (TextPairBinding)bind(component, view, R.layout.room_introduction_item);
  }
}
