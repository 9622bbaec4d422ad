/*
 * Declares the abstract data-binding type for R.layout.meditation_course_item, exposing its image
 * filter, its image and its two text views, plus a CourseState item variable. Each inflate and
 * bind overload either fills in DataBindingUtil's default component or takes one. Each ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the result is cast to this type.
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
import com.evnotra.mindfulness.ui.home.adapter.MeditationCourseAdapter;

public abstract class CourseStateItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView imageFilter;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  /**
   * The item the row's bindings read from; it is null until it is assigned.
   */
  protected MeditationCourseAdapter.ItemState.CourseState mItem;

  /**
   * _localFieldCount is passed to ViewDataBinding, which sizes its observable-registration slots
   * from it.
   */
  protected CourseStateItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView imageFilter, ImageView imageView, TextView titleText, TextView subtitleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageFilter = imageFilter;
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @NonNull
  public static CourseStateItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CourseStateItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static CourseStateItemBinding inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    // inflateInternal inflates the layout and builds its binding in one step. The cast assumes the
    // binding mapper returns this type for meditation_course_item.
    return (CourseStateItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.meditation_course_item, root, attachToRoot, component);
  }

  public static CourseStateItemBinding inflate(LayoutInflater inflater,
      Object component) {
    // The layout is inflated with no parent and without attaching, so the caller must add the root
    // view itself.
    return (CourseStateItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.meditation_course_item, null, false, component);
  }

  public static CourseStateItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CourseStateItemBinding bind(View view, Object component) {
    return (CourseStateItemBinding)ViewDataBinding.bind(component, view, R.layout.meditation_course_item);
  }
}
