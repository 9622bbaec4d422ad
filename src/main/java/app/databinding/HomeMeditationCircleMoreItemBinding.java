/*
 * Declares the abstract binding type for the circle "more" row layout. It holds the filter image,
 * the image and the title views, plus the protected item field that a subclass fills. Every static
 * inflate and bind overload ends in ViewDataBinding with R.layout.home_meditation_circle_more_item
 * and casts the result. The overloads that take no component pass the library's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.home.adapter.HomeListAdapter;

/**
 * Data-binding base for R.layout.home_meditation_circle_more_item. It exposes three views, and subclasses fill
 * item.
 */
public abstract class HomeMeditationCircleMoreItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView filterImage;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView title;

  /**
   * Protected so that a subclass setter can store the row state and its executeBindings can read
   * it back.
   */
  protected HomeListAdapter.HomeListState item;

  protected HomeMeditationCircleMoreItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView filterImage, ImageView image, TextView title) {
    // _localFieldCount tells ViewDataBinding how many observable fields the subclass may register
    // listeners for.
    super(_bindingComponent, _root, _localFieldCount);
    this.filterImage = filterImage;
    this.image = image;
    this.title = title;
  }

  @NonNull
  public static HomeMeditationCircleMoreItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attaching, so the root gets no layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static HomeMeditationCircleMoreItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Forwards with the default component. When attachToParent is true, the library adds the root
    // to parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  public static HomeMeditationCircleMoreItemBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast only holds while R.layout.home_meditation_circle_more_item maps to this binding type. Any other layout
    // id throws ClassCastException.
    return (HomeMeditationCircleMoreItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_meditation_circle_more_item,
        parent, attachToParent, component);
  }

  public static HomeMeditationCircleMoreItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // The null parent and false attach flag match the one-argument inflate, which delegates here.
    return (HomeMeditationCircleMoreItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.home_meditation_circle_more_item,
        null, false, component);
  }

  public static HomeMeditationCircleMoreItemBinding bind(@NonNull View view) {
    // Fills in the library's default component before the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static HomeMeditationCircleMoreItemBinding bind(View view, Object component) {
    // The view must have been inflated from R.layout.home_meditation_circle_more_item for the lookup to yield this
    // type.
    return (HomeMeditationCircleMoreItemBinding)bind(component, view, R.layout.home_meditation_circle_more_item);
  }
}
