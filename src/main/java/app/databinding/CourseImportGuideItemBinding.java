/*
 * Abstract data-binding base for R.layout.course_import_guide_item that holds four views and an
 * import-guide item slot. Its static inflate and bind factories go through ViewDataBinding, keyed
 * on that layout id, and cast the result to this type. Overloads without a component fill in
 * DataBindingUtil.getDefaultComponent(), so each call ends in one of the two component-taking
 * forms.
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
import com.evnotra.mindfulness.ui.home.adapter.MeditationCourseAdapter;

/**
 * Data-binding base for R.layout.course_import_guide_item: a cover, title, subtitle and divider.
 */
public abstract class CourseImportGuideItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView coverImage;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View divider;

  /**
   * Protected and not assigned in this class, so it stays null until a subclass sets it.
   */
  protected MeditationCourseAdapter.ItemState.ImportGuideState mItem;

  protected CourseImportGuideItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView coverImage, TextView titleText, TextView subtitleText,
      View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @NonNull
  public static CourseImportGuideItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes to the overload with no parent, so the root is returned unattached.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CourseImportGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The parent-taking path keeps root and attachToRoot and only adds the default component.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CourseImportGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast fails if R.layout.course_import_guide_item maps to a class other than
    // CourseImportGuideItemBinding.
    return (CourseImportGuideItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.course_import_guide_item, root, attachToRoot, component);
  }

  @NonNull
  public static CourseImportGuideItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with false means no parent layout params are applied and nothing is attached.
    return (CourseImportGuideItemBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.course_import_guide_item, null, false, component);
  }

  public static CourseImportGuideItemBinding bind(@NonNull View view) {
    // Uses the default component, like the other overloads without one.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must come from R.layout.course_import_guide_item, since the lookup is keyed by that layout
   * ID.
   */
  public static CourseImportGuideItemBinding bind(@NonNull View view, @Nullable Object component) {
    return (CourseImportGuideItemBinding) bind(component, view, R.layout.course_import_guide_item);
  }
}
