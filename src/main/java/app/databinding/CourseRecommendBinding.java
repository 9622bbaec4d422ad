/*
 * Holds typed references to the views of the course recommendation list item and to the course
 * entry they display. The static factories either inflate room_course_recommend_item or attach to
 * a view already inflated from it, and each casts the data binding base class's result to this
 * type. Calls without a component fall through to the overloads that take one, so every path ends
 * in inflateInternal or ViewDataBinding.bind.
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

import com.evnotra.lib.utilandview.view.CircleImageView;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.room.entity.CourseRecommendListEntity;

public abstract class CourseRecommendBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final ImageView badgeImage;
    @NonNull
    public final ImageView coverImage;
    @NonNull
    public final TextView countText;
    @NonNull
    public final View divider;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final TextView titleText;
    /**
     * Course entry the item shows; the constructor does not set it, so it stays null until
     * assigned.
     */
    protected CourseRecommendListEntity.CourseRecommend course;

    /**
     * Views are assigned by name, but callers must pass them in this parameter order, which
     * differs from the field order above; the component, root and local field count go to the base
     * constructor unchanged.
     */
    protected CourseRecommendBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView avatarImage, ImageView coverImage, ImageView badgeImage, TextView titleText, TextView subtitleText, TextView timeText, TextView countText, TextView statusText, View divider) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.coverImage = coverImage;
        this.badgeImage = badgeImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.countText = countText;
        this.statusText = statusText;
        this.divider = divider;
    }

    @NonNull
    public static CourseRecommendBinding inflate(@NonNull LayoutInflater inflater) {
        // Overloads without a component pass the one returned by DataBindingUtil.getDefaultComponent().
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static CourseRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Root and attachToRoot are handed on unchanged, so whether the view is added to root
        // follows the LayoutInflater rules for a parent.
        return ((CourseRecommendBinding) inflateInternal(inflater, R.layout.room_course_recommend_item, root, attachToRoot, component));
    }

    @NonNull
    public static CourseRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static CourseRecommendBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and detached, so the caller must add the returned root to a view
        // tree itself.
        return ((CourseRecommendBinding) inflateInternal(inflater, R.layout.room_course_recommend_item, null, false, component));
    }

    public static CourseRecommendBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static CourseRecommendBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast expects a view inflated from room_course_recommend_item; the layout id is
        // passed so the base class can pick the binding for that layout.
        return ((CourseRecommendBinding) ViewDataBinding.bind(component, view, R.layout.room_course_recommend_item));
    }
}
