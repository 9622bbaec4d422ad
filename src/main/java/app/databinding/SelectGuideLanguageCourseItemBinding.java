/*
 * Abstract data-binding base for the select_guide_language_course_item layout. It exposes the
 * image, title, subtitle and divider views and the GuideItem variable. Every static inflate and
 * bind overload delegates to ViewDataBinding.inflateInternal or bind with this layout id, and
 * overloads without a component fill in DataBindingUtil's default one. The caller therefore
 * receives the concrete subclass already wired to its views.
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
import com.evnotra.mindfulness.ui.shortcut.adapter.SelectGuideLanguageAdapter;

/**
 * Abstract binding for shortcut_item_2, bound to one SelectGuideLanguageAdapter.GuideItem held in
 * item.
 */
public abstract class SelectGuideLanguageCourseItemBinding extends ViewDataBinding {
  /**
   * Written by the concrete setItem and read each time bindings execute; it may be null.
   */
  protected SelectGuideLanguageAdapter.GuideItem item;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View divider;

  protected SelectGuideLanguageCourseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imageView, TextView titleText, TextView subtitleText, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.divider = divider;
  }

  @NonNull
  public static SelectGuideLanguageCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the default component and forwards to the four-argument overload below, which does the
    // actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SelectGuideLanguageCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static SelectGuideLanguageCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.select_guide_language_course_item, root, attachToRoot, component);
  }

  public static SelectGuideLanguageCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attach, the root is returned detached and the caller must add it
    // to a view group itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.select_guide_language_course_item, null, false, component);
  }

  public static SelectGuideLanguageCourseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static SelectGuideLanguageCourseItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding over a view that was already inflated from this layout, instead of
    // inflating a new one.
    return (SelectGuideLanguageCourseItemBinding) ViewDataBinding.bind(component, view, R.layout.select_guide_language_course_item);
  }
}
