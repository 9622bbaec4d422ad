/*
 * References the icon, course list, title and empty-state text of
 * R.layout.meditation_course_list_activity, with a slot for a RoomCourseCollectionActivity that a
 * subclass can fill. Each inflate overload ends in ViewDataBinding.inflateInternal and each bind
 * overload ends in the base bind lookup, both keyed by that layout ID. Overloads without a
 * component argument use DataBindingUtil.getDefaultComponent().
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
import com.evnotra.mindfulness.ui.room.RoomCourseCollectionActivity;
import com.evnotra.mindfulness.widget.lrecyclerview.LRecyclerViewEx;

/**
 * Data-binding base for R.layout.meditation_course_list_activity: the icon, course list, title and
 * empty-state text.
 */
public abstract class RoomCourseCollectionBinding extends ViewDataBinding {
  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final LRecyclerViewEx courseList;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView emptyText;

  /**
   * Never assigned in this class, so it stays null until a subclass sets it.
   */
  protected RoomCourseCollectionActivity mActivity;

  protected RoomCourseCollectionBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView iconImage, LRecyclerViewEx courseList, TextView titleText, TextView emptyText) {
    // The base constructor runs first with the component, root and local field count, which the
    // base class uses to size its per-field observer slots.
    super(_bindingComponent, _root, _localFieldCount);
    this.iconImage = iconImage;
    this.courseList = courseList;
    this.titleText = titleText;
    this.emptyText = emptyText;
  }

  @NonNull
  public static RoomCourseCollectionBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attachment, through the (inflater, component) overload.
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoomCourseCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component and passes root and attachToRoot on unchanged.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoomCourseCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast fails if R.layout.meditation_course_list_activity maps to a class other than
    // RoomCourseCollectionBinding.
    return (RoomCourseCollectionBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.meditation_course_list_activity, root, attachToRoot, component);
  }

  @NonNull
  public static RoomCourseCollectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument overload with a null root and attachToRoot false.
    return (RoomCourseCollectionBinding) androidx.databinding.ViewDataBinding.inflateInternal(inflater, R.layout.meditation_course_list_activity, null, false, component);
  }

  public static RoomCourseCollectionBinding bind(@NonNull View view) {
    // Delegates to the two-argument overload with the default component.
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  /**
   * view must be the root of an inflated R.layout.meditation_course_list_activity, because the lookup is
   * keyed by that layout ID.
   */
  public static RoomCourseCollectionBinding bind(@NonNull View view, @Nullable Object component) {
    return (RoomCourseCollectionBinding) bind(component, view, R.layout.meditation_course_list_activity);
  }
}
