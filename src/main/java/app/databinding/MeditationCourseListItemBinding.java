/*
 * Declares the view fields and the recommend variable for bindings of the
 * meditation_course_list_item layout, plus static helpers that bind an existing view or inflate
 * the layout. The helpers without a component, bind() and inflate(), fetch DataBindingUtil's
 * default component and forward to bindWith() and inflateWith(). Those hand the layout id to
 * ViewDataBinding and cast the result to this type. A subclass supplies the constructor arguments
 * and pushes recommend into the views.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.room.entity.CourseRecommendListEntity;

public abstract class MeditationCourseListItemBinding extends ViewDataBinding {

    /**
     * The subtilteText argument is stored in subtitleText; the other four views go to the fields
     * of the same name.
     */
    protected MeditationCourseListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView coverImage
        , android.widget.TextView titleText
        , android.widget.TextView subtilteText
        , android.widget.TextView countText
        , android.view.View divider
        ) {
        super(_bindingComponent, _root, _localFieldCount);
            this.coverImage = coverImage;
            this.titleText = titleText;
            this.subtitleText = subtilteText;
            this.countText = countText;
            this.divider = divider;
    }

    public final android.widget.ImageView coverImage;

    public final android.widget.TextView titleText;

    public final android.widget.TextView subtitleText;

    public final android.widget.TextView countText;

    public final android.view.View divider;

    /**
     * Set through the subclass setter and read when it binds; null until set.
     */
    protected CourseRecommendListEntity.CourseRecommend recommend;

    public static MeditationCourseListItemBinding bindWith(@androidx.annotation.NonNull final View view, @androidx.annotation.Nullable final Object bindingComponent) {
        // ViewDataBinding builds the binding registered for this layout id; the cast fails if that
        // binding is not of this type.
        return (MeditationCourseListItemBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.meditation_course_list_item);
    }

    public static MeditationCourseListItemBinding inflateWith(@androidx.annotation.NonNull final LayoutInflater inflater, @androidx.annotation.Nullable final ViewGroup root, final boolean attachToRoot, @androidx.annotation.Nullable final Object bindingComponent) {
        return (MeditationCourseListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.meditation_course_list_item, root, attachToRoot, bindingComponent);
    }

    public static MeditationCourseListItemBinding inflateWith(@androidx.annotation.NonNull final LayoutInflater inflater, @androidx.annotation.Nullable final Object bindingComponent) {
        // Passes no parent and attachToRoot false, so the caller must add the returned root view
        // to a parent itself.
        return (MeditationCourseListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.meditation_course_list_item, null, false, bindingComponent);
    }

  public static MeditationCourseListItemBinding bind(@NonNull View view)  {
        return bindWith(view, DataBindingUtil.getDefaultComponent());
    }

  @NonNull
  public static MeditationCourseListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWith(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

  @NonNull
  public static MeditationCourseListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateWith(inflater, DataBindingUtil.getDefaultComponent());
    }
}
