/*
 * Declares the abstract binding for the course title row. It sends every inflate overload to
 * ViewDataBinding.inflateInternal and every bind overload to ViewDataBinding.bind, using
 * DataBindingUtil's default component when none is passed. The viewHolder field holds the
 * TitleState whose title the concrete binding writes into titleText.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.home.adapter.MeditationCourseAdapter;

/**
 * Data-binding base for R.layout.course_title_item, with a single text view and a view-holder state
 * variable.
 */
public abstract class CourseTitleItemBinding extends ViewDataBinding {
  /**
   * The title state read on each binding pass; it is null by default, and titleText then gets null
   * text.
   */
  protected MeditationCourseAdapter.ItemState.TitleState viewHolder;

  @NonNull
  public final TextView titleText;

  /**
   * _localFieldCount sizes ViewDataBinding's observable registration slots;
   * CourseTitleItemBindingImpl passes 0 because it registers none.
   */
  protected CourseTitleItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }

  @NonNull
  public static CourseTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CourseTitleItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CourseTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The explicit type argument stands in for a cast, so inflateInternal's generic result is
    // typed as this binding.
    return ViewDataBinding.<CourseTitleItemBinding>inflateInternal(inflater, R.layout.course_title_item, root, attachToRoot, component);
  }

  @NonNull
  public static CourseTitleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent and no attaching, the root comes back free for the caller to add.
    return ViewDataBinding.<CourseTitleItemBinding>inflateInternal(inflater, R.layout.course_title_item, null, false, component);
  }

  public static CourseTitleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static CourseTitleItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the layout ID maps to a CourseTitleItemBinding.
    return (CourseTitleItemBinding)bind(component, view, R.layout.course_title_item);
  }
}
