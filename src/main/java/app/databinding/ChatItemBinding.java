/*
 * Holds typed references to the views of the R.layout.room_send_txt_msg_item row: an image avatar,
 * a circular avatar, and name, time and content text. It also has a protected SendTxtMsgData slot
 * that a concrete subclass binds. Each static inflate or bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with that layout id. Overloads that take
 * no component pass DataBindingUtil.getDefaultComponent().
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.lib.utilandview.view.CircleImageView;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.room.entity.SendTxtMsgData;

public abstract class ChatItemBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;

    public final ImageView avatarView;

    public final CircleImageView circleAvatarView;

    public final TextView nameView;

    public final TextView timeView;

    public final TextView contentView;

    /**
     * Subclasses read this when binding. Nothing here assigns it, so it stays null until a
     * subclass sets it.
     */
    protected SendTxtMsgData sendTxtMsgData;

    /**
     * _bindingComponent, _root and _localFieldCount go straight to ViewDataBinding. The six views
     * are stored exactly as passed, so the caller must supply them in the order of the parameters.
     */
    protected ChatItemBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, ImageView avatarView, CircleImageView circleAvatarView, TextView nameView, TextView timeView, TextView contentView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.avatarView = avatarView;
        this.circleAvatarView = circleAvatarView;
        this.nameView = nameView;
        this.timeView = timeView;
        this.contentView = contentView;
    }

    @NonNull
    public static ChatItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChatItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    public static ChatItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.room_send_txt_msg_item, parent, attachToParent, component);
    }

    public static ChatItemBinding inflate(LayoutInflater inflater, Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a container itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.room_send_txt_msg_item, null, false, component);
    }

    public static ChatItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ChatItemBinding bind(View view, Object component) {
        // The cast holds only when view was inflated from room_send_txt_msg_item, because that
        // layout id selects which binding type is returned.
        return (ChatItemBinding) ViewDataBinding.bind(component, view, R.layout.room_send_txt_msg_item);
    }
}
