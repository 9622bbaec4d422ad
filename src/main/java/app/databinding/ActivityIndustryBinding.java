/*
 * Abstract data-binding base for the industry_activity layout, holding an icon, a RecyclerView
 * list and an empty-state text. The inflate and bind overloads all pass the industry_activity
 * layout id to the ViewDataBinding helpers, using the default component when none is given.
 * mActivity is the layout variable that a concrete subclass sets.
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
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.personal.IndustryActivity;

public abstract class ActivityIndustryBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final TextView emptyText;

  /**
   * Layout variable for the screen's activity; it is null until set through the generated binding.
   */
  protected IndustryActivity mActivity;

  protected ActivityIndustryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconView, RecyclerView listView, TextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.listView = listView;
    this.emptyText = emptyText;
  }

  @NonNull
  public static ActivityIndustryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityIndustryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, root must be the container that receives the inflated view.
    return (ActivityIndustryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.industry_activity, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityIndustryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityIndustryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is used, so the caller handles layout params and attachment.
    return (ActivityIndustryBinding) ViewDataBinding.inflateInternal(inflater, R.layout.industry_activity, null, false, component);
  }

  public static ActivityIndustryBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityIndustryBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must already be the root of an industry_activity inflation.
    return (ActivityIndustryBinding) ViewDataBinding.bind(component, view, R.layout.industry_activity);
  }
}
