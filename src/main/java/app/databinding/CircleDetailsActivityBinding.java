/*
 * Abstract binding for the circle details layout. It holds the activity variable and fields for
 * the image, recycler and title views. Every inflate and bind overload ends by handing
 * R.layout.circle_details_activity to ViewDataBinding, which builds the concrete binding.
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
import com.evnotra.mindfulness.ui.together.CircleDetailsActivity;
import com.evnotra.mindfulness.widget.lrecyclerview.LRecyclerViewEx;

/**
 * Data-binding base for R.layout.circle_details_activity. Instances come from the static inflate and bind
 * methods, which delegate to ViewDataBinding.
 */
public abstract class CircleDetailsActivityBinding extends ViewDataBinding {
  /**
   * Stored by the subclass's setActivity and read there when a click arrives; null until set.
   */
  protected CircleDetailsActivity activity;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final LRecyclerViewEx recyclerView;

  @NonNull
  public final TextView titleView;

  /**
   * _localFieldCount is how many observables the subclass may watch; the three views come from the
   * subclass's mapBindings array.
   */
  protected CircleDetailsActivityBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, LRecyclerViewEx recyclerView, TextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
  }

  @NonNull
  public static CircleDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component DataBindingUtil holds as its default, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleDetailsActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CircleDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false the inflated view is not added to root, though root can still supply
    // its layout parameters.
    return ViewDataBinding.<CircleDetailsActivityBinding>inflateInternal(inflater, R.layout.circle_details_activity, root, attachToRoot, component);
  }

  @NonNull
  public static CircleDetailsActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the inflated root gets no layout parameters from a container.
    return ViewDataBinding.<CircleDetailsActivityBinding>inflateInternal(inflater, R.layout.circle_details_activity, null, false, component);
  }

  public static CircleDetailsActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CircleDetailsActivityBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout ID tells ViewDataBinding which binding to build for this view. The cast assumes
    // that result is a CircleDetailsActivityBinding.
    return (CircleDetailsActivityBinding)bind(component, view, R.layout.circle_details_activity);
  }
}
