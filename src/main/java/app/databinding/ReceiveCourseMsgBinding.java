/*
 * Declares the typed surface of the data-binding layout room_receive_course_msg_item: seven view
 * fields plus one nullable data variable. The class is abstract. Its static helpers ask
 * ViewDataBinding to inflate or bind that layout and cast the result, so the concrete object comes
 * from the library's lookup by layout id. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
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
import com.evnotra.mindfulness.ui.room.entity.ReceiveCourseMsgData;

public abstract class ReceiveCourseMsgBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @Nullable
    protected ReceiveCourseMsgData receiveCourseMsg;

    @NonNull
    public final com.evnotra.lib.utilandview.view.CircleImageView avatar;
    @NonNull
    public final androidx.constraintlayout.utils.widget.ImageFilterView vipBadge;
    @NonNull
    public final android.widget.TextView nickname;
    @NonNull
    public final android.widget.TextView time;
    @NonNull
    public final android.widget.TextView message;
    @NonNull
    public final android.widget.TextView duration;
    @NonNull
    public final android.widget.TextView unread;

    /**
     * _localFieldCount goes to ViewDataBinding as the number of observable slots to track. The
     * view arguments are stored as given.
     */
    protected ReceiveCourseMsgBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.evnotra.lib.utilandview.view.CircleImageView avatar
            , androidx.constraintlayout.utils.widget.ImageFilterView vipBadge
            , android.widget.TextView nickname
            , android.widget.TextView time
            , android.widget.TextView message
            , android.widget.TextView duration
            , android.widget.TextView unread
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.vipBadge = vipBadge;
        this.nickname = nickname;
        this.time = time;
        this.message = message;
        this.duration = duration;
        this.unread = unread;
    }

    public static ReceiveCourseMsgBinding bindView(@NonNull View view, @Nullable Object component) {
        // ViewDataBinding.bind chooses the binding class by layout id. The cast therefore assumes
        // room_receive_course_msg_item resolves to a subclass of this type.
        return (ReceiveCourseMsgBinding) ViewDataBinding.bind(component, view, R.layout.room_receive_course_msg_item);
    }

    public static ReceiveCourseMsgBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ReceiveCourseMsgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.room_receive_course_msg_item, root, attachToRoot, component);
    }

    public static ReceiveCourseMsgBinding inflateDefault(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This is inflateInternal with no parent and no attach, so the root gets no layout params
        // from a container.
        return (ReceiveCourseMsgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.room_receive_course_msg_item, null, false, component);
    }

    public static ReceiveCourseMsgBinding bind(@NonNull View view) {
        // The default component is whatever DataBindingUtil holds at call time, and it may be
        // null.
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReceiveCourseMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ReceiveCourseMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateDefault(inflater, DataBindingUtil.getDefaultComponent());
    }
}
