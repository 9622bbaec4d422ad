/*
 * Holds typed references to the icon, apply list, title and empty-state text of
 * R.layout.circle_apply_list_activity, plus an activity reference that a subclass can fill. Each
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout ID, and each bind
 * overload ends in the base bind lookup keyed by the same ID. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). Every cast depends on the layout resolving to a subclass
 * of this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingUtil;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.together.CircleApplyListActivity;
import com.evnotra.mindfulness.widget.lrecyclerview.LRecyclerViewEx;

/**
 * Data-binding base for R.layout.circle_apply_list_activity. It exposes the icon, the apply list, the title
 * and the empty-state text.
 */
public abstract class CircleApplyListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LRecyclerViewEx applyList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView emptyText;

  /**
   * Activity variable of the layout; nothing in this class assigns it, so it stays null until a
   * subclass sets it.
   */
  protected CircleApplyListActivity mActivity;

  protected CircleApplyListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, LRecyclerViewEx applyList, TextView titleText, TextView emptyText) {
    // The base constructor runs first with the component, root and local field count, which it
    // uses to size its per-field observer slots; the four views are stored after it.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.applyList = applyList;
    this.titleText = titleText;
    this.emptyText = emptyText;
  }

  @NonNull
  public static CircleApplyListBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the (inflater, component) overload, so there is no parent and nothing is
    // attached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a root and attachToRoot false, the root only supplies layout params; with attachToRoot
    // true, the inflated views are added to it.
    return (CircleApplyListBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.circle_apply_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CircleApplyListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (CircleApplyListBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.circle_apply_list_activity, null, false, component);
  }

  public static CircleApplyListBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an inflated R.layout.circle_apply_list_activity, because the lookup is keyed
   * by that layout ID.
   */
  public static CircleApplyListBinding bind(@NonNull View view, @Nullable Object component) {
    return (CircleApplyListBinding) bind(component, view, R.layout.circle_apply_list_activity);
  }
}
