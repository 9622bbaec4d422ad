/*
 * Declares the view fields and the activity variable for the add-tag layout, leaving the binding
 * logic to a subclass. Every inflate overload ends in ViewDataBinding.inflateInternal with the
 * together_add_tag_activity layout. Both bind overloads end in ViewDataBinding.bind. The overloads
 * that take no component pass DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.together.AddTagActivity;
import com.evnotra.mindfulness.widget.tag.TrendsTagView;

/**
 * Abstract binding for the add-tag screen: three tag rows, a back icon, a done action and a title.
 */
public abstract class AddTagBinding extends ViewDataBinding {
  @NonNull
  public final TrendsTagView tagViewA;

  @NonNull
  public final ImageView ibBack;

  @NonNull
  public final TrendsTagView tagViewB;

  @NonNull
  public final TrendsTagView tagViewC;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView tvDone;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View divider;

  /**
   * Null until the subclass's setActivity assigns it. The click callback reads it at click time.
   */
  protected AddTagActivity activity;

  /**
   * _localFieldCount is the number of observable fields the subclass watches; AddTagBindingImpl
   * passes 0. The view arguments must follow this parameter order.
   */
  protected AddTagBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TrendsTagView tagViewA, ImageView ibBack, TrendsTagView tagViewB, TrendsTagView tagViewC, Space space, TextView tvDone, TextView titleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tagViewA = tagViewA;
    this.ibBack = ibBack;
    this.tagViewB = tagViewB;
    this.tagViewC = tagViewC;
    this.space = space;
    this.tvDone = tvDone;
    this.titleText = titleText;
    this.divider = divider;
  }

  @NonNull
  public static AddTagBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the two-argument overload, so the root is inflated with no parent and not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AddTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Only adds the default component. root must be non-null whenever attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  public static AddTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is generic, so its result is typed as AddTagBinding here without an explicit
    // cast.
    return ViewDataBinding.inflateInternal(inflater, R.layout.together_add_tag_activity, root, attachToRoot, component);
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  @NonNull
  public static AddTagBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.together_add_tag_activity, null, false, component);
  }

  public static AddTagBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives the DataBindingComponent instance as type Object.
   */
  public static AddTagBinding bind(@NonNull View view, @Nullable Object component) {
    // The component comes first here, matching ViewDataBinding.bind's parameter order rather than
    // this method's.
    return (AddTagBinding) ViewDataBinding.bind(component, view, R.layout.together_add_tag_activity);
  }
}
