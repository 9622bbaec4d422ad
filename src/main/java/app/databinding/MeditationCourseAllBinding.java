/*
 * Holds typed references to the meditation_course_all_activity layout: a TabPageIndicator, an
 * image, a title and a NoScrollViewPager. Each static inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. When no component
 * is passed, DataBindingUtil's default component is supplied. The result is cast to this abstract
 * type, whose concrete subclass does the binding.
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

import com.evnotra.lib.utilandview.view.NoScrollViewPager;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.home.MeditationCourseAllActivity;
import com.evnotra.mindfulness.widget.indicator.TabPageIndicator;

public abstract class MeditationCourseAllBinding extends ViewDataBinding {
  @NonNull
  public final TabPageIndicator tabIndicator;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final NoScrollViewPager viewPager;

  /**
   * This class never assigns this field, so it stays null unless a subclass sets it.
   */
  protected MeditationCourseAllActivity activity;

  protected MeditationCourseAllBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TabPageIndicator tabIndicator, ImageView imageView, TextView titleView,
      NoScrollViewPager viewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tabIndicator = tabIndicator;
    this.imageView = imageView;
    this.titleView = titleView;
    this.viewPager = viewPager;
  }

  @NonNull
  public static MeditationCourseAllBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MeditationCourseAllBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used with the default component; when attachToParent is true, the inflated
    // root is added to that parent.
    return inflate(inflater, parent, attachToParent, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static MeditationCourseAllBinding inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast succeeds only if the binding registered for meditation_course_all_activity extends
    // this type; otherwise it throws ClassCastException.
    return (MeditationCourseAllBinding) ViewDataBinding.inflateInternal(inflater, R.layout.meditation_course_all_activity, parent, attachToParent, component);
  }

  public static MeditationCourseAllBinding inflate(LayoutInflater inflater,
      Object component) {
    // Inflates with no parent and no attachment, so the root gets no parent layout params.
    return (MeditationCourseAllBinding) ViewDataBinding.inflateInternal(inflater, R.layout.meditation_course_all_activity, null, false, component);
  }

  public static MeditationCourseAllBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  public static MeditationCourseAllBinding bind(View view, Object component) {
    // Binds a view already inflated from meditation_course_all_activity rather than inflating a
    // new one.
    return (MeditationCourseAllBinding) ViewDataBinding.bind(component, view, R.layout.meditation_course_all_activity);
  }
}
