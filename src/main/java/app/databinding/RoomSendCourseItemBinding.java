/*
 * Abstract binding for the room_send_course_item row, exposing its share button, rounded avatar
 * and name view and holding the course recommendation it shows. bind and bindTo attach to an
 * existing view, and the inflate variants create the layout. The one-argument and three-argument
 * forms fill in DataBindingUtil's default component and delegate to the matching method that takes
 * one, which calls the library with this layout id and casts the result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.room.entity.CourseRecommendListEntity;
import com.makeramen.roundedimageview.RoundedImageView;

/**
 * Base binding for the mRecommend-recommend item layout. Factories use the default binding component
 * unless a component is passed in.
 */
public abstract class RoomSendCourseItemBinding extends ViewDataBinding {
    public final Button shareButton;
    public final RoundedImageView avatarView;
    public final TextView nameView;
    /**
     * Set by the subclass setter. Null is allowed and shows the placeholder avatar with no name.
     */
    protected CourseRecommendListEntity.CourseRecommend mRecommend;

    protected RoomSendCourseItemBinding(Object _bindingComponent, View _root, int _localFieldCount, Button shareButton, RoundedImageView avatarView, TextView nameView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.shareButton = shareButton;
        this.avatarView = avatarView;
        this.nameView = nameView;
    }

    public static RoomSendCourseItemBinding bind(@NonNull View v) {
        return bindTo(v, DataBindingUtil.getDefaultComponent());
    }

    public static RoomSendCourseItemBinding bindTo(View v, Object component) {
        return (RoomSendCourseItemBinding) ViewDataBinding.bind(component, v, R.layout.room_send_course_item);
    }

    @NonNull
    public static RoomSendCourseItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateDefault(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static RoomSendCourseItemBinding inflateDefault(LayoutInflater inflater, Object component) {
        // Inflates with no parent, so the caller has to add the returned view to a container.
        return (RoomSendCourseItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.room_send_course_item, null, false, component);
    }

    @NonNull
    public static RoomSendCourseItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static RoomSendCourseItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // With attachToRoot true, the inflated row is also added to root as a child.
        return (RoomSendCourseItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.room_send_course_item, root, attachToRoot, component);
    }
}
