/*
 * Declares the typed view fields of a course-recommendation row, along with the CourseRecommend it
 * shows, and leaves the binding passes to a subclass. The static inflate methods inflate
 * R.layout.room_info_course_recommend_item and return the binding made for it. The bind methods
 * wrap a view already inflated from that layout. Overloads that take no component use
 * DataBindingUtil's default component.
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

import com.evnotra.lib.utilandview.view.CircleImageView;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.room.entity.CourseRecommendListEntity;

public abstract class RoomInfoCourseRecommendItemBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final ImageView playIcon;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final View bottomDivider;

  /**
   * Protected so a subclass can store and read the row's data; this class only declares it.
   */
  protected CourseRecommendListEntity.CourseRecommend courseRecommend;

  /**
   * The views arrive already looked up, and _localFieldCount is passed straight through to
   * ViewDataBinding.
   */
  protected RoomInfoCourseRecommendItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatarImage, ImageView playIcon, ImageView lockIcon, TextView titleText,
      TextView subtitleText, View topDivider, View bottomDivider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.playIcon = playIcon;
    this.lockIcon = lockIcon;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.topDivider = topDivider;
    this.bottomDivider = bottomDivider;
  }

  @NonNull
  public static RoomInfoCourseRecommendItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching, which matches inflate(inflater, null, false).
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static RoomInfoCourseRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static RoomInfoCourseRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns the binding created for it. The cast holds
    // only when that layout maps to this binding type.
    return (RoomInfoCourseRecommendItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.room_info_course_recommend_item, root, attachToRoot, component);
  }

  public static RoomInfoCourseRecommendItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (RoomInfoCourseRecommendItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.room_info_course_recommend_item, null, false, component);
  }

  public static RoomInfoCourseRecommendItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static RoomInfoCourseRecommendItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id is passed so the binding created matches this layout; the view is expected to
    // come from it.
    return (RoomInfoCourseRecommendItemBinding) ViewDataBinding.bind(component, view, R.layout.room_info_course_recommend_item);
  }
}
