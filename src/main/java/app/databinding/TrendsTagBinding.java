/*
 * Declares typed references to the views of the together_my_tag_activity layout, plus a
 * MyTagActivity variable. Every inflate and bind overload is passed to ViewDataBinding, using the
 * default binding component unless one is given. The class is abstract, so the concrete object
 * comes from what ViewDataBinding creates for that layout.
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
import com.evnotra.mindfulness.ui.together.MyTagActivity;
import com.evnotra.mindfulness.widget.tag.TrendsTagView;

public abstract class TrendsTagBinding extends ViewDataBinding {
  @NonNull
  public final TrendsTagView trendsTagView;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TrendsTagView tagListView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final TextView subtitleView;

  @NonNull
  public final View divider;

  /**
   * Binding variable held for subclasses; no setter is declared in this class.
   */
  protected MyTagActivity activity;

  protected TrendsTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TrendsTagView trendsTagView, ImageView imageView, TrendsTagView tagListView,
      TextView titleView, TextView subtitleView, View divider) {
    // The local field count tells the superclass how many observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.trendsTagView = trendsTagView;
    this.imageView = imageView;
    this.tagListView = tagListView;
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.divider = divider;
  }

  @NonNull
  public static TrendsTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TrendsTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static TrendsTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding; with attachToRoot true the view
    // is added to root.
    return ViewDataBinding.<TrendsTagBinding>inflateInternal(inflater, R.layout.together_my_tag_activity, root, attachToRoot, component);
  }

  public static TrendsTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TrendsTagBinding>inflateInternal(inflater, R.layout.together_my_tag_activity, null, false, component);
  }

  public static TrendsTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static TrendsTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast relies on the view having been inflated from together_my_tag_activity, since bind
    // looks up the binding registered for that layout ID.
    return (TrendsTagBinding) ViewDataBinding.bind(component, view, R.layout.together_my_tag_activity);
  }
}
