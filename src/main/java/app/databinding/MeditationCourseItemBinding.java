/*
 * Declares the typed views of the home_meditation_rec_more_item layout for data binding, while a
 * concrete subclass fills the values. Every inflate overload ends in
 * ViewDataBinding.inflateInternal, and every bind overload ends in ViewDataBinding.bind. Both look
 * up the layout id and return the binding instance for it, which is then cast to this type. The
 * overloads that take no component use DataBindingUtil.getDefaultComponent.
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
 * Abstract data binding for R.layout.home_meditation_rec_more_item. Instances come from
 * ViewDataBinding.inflateInternal or bind, which pick the concrete class by layout id.
 */
public abstract class MeditationCourseItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageFilterView coverImage;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final TextView durationText;

  /**
   * The layout variable is held here for subclasses. It is protected, so the implementing class
   * reads it when it binds views.
   */
  protected HomeListAdapter.HomeListState adapter;

  /**
   * The child views come from the subclass constructor. _localFieldCount is the number of
   * observable fields that ViewDataBinding tracks for this layout.
   */
  protected MeditationCourseItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageFilterView coverImage, ImageView playIcon, TextView durationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.playIcon = playIcon;
    this.durationText = durationText;
  }

  @NonNull
  public static MeditationCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MeditationCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static MeditationCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With a null root and attachToRoot false, the inflated layout stays detached. When root is
    // non-null, it supplies layout params and may become the parent.
    return (MeditationCourseItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.home_meditation_rec_more_item, root, attachToRoot, component);
  }

  public static MeditationCourseItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // This overload always inflates detached, with a null root and false, and uses only the given
    // component.
    return (MeditationCourseItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.home_meditation_rec_more_item, null, false, component);
  }

  public static MeditationCourseItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static MeditationCourseItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must have been inflated from this layout. The cast assumes the layout id maps to a
    // MeditationCourseItemBinding subclass.
    return (MeditationCourseItemBinding) ViewDataBinding.bind(component, view,
        R.layout.home_meditation_rec_more_item);
  }
}
