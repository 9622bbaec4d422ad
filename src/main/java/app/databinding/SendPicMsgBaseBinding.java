/*
 * Base binding type for the send-picture message row, holding its picture, avatar, nickname and
 * content views plus a data field for subclasses to bind. Its static bind and inflate entry points
 * all go to ViewDataBinding with the same layout id and cast the result to this type. They use
 * DataBindingUtil's default component unless one is passed in.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.lib.utilandview.view.CircleImageView;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.room.entity.SendPicMsgData;

public abstract class SendPicMsgBaseBinding extends ViewDataBinding {

    /**
     * Set and read by the implementing class; nothing in this type reads it.
     */
    protected SendPicMsgData mData;

    @NonNull
    public final ImageFilterView ivPic;
    @NonNull
    public final CircleImageView ivUserAvatar;
    @NonNull
    public final TextView tvNickname;
    @NonNull
    public final TextView tvContent;

    protected SendPicMsgBaseBinding(Object bindingComponent, View root, int localFieldCount, ImageFilterView ivPic,
                                    CircleImageView ivUserAvatar, TextView tvNickname, TextView tvContent) {
        // localFieldCount tells ViewDataBinding how many observable slots to reserve for the
        // implementing class.
        super(bindingComponent, root, localFieldCount);
        this.ivPic = ivPic;
        this.ivUserAvatar = ivUserAvatar;
        this.tvNickname = tvNickname;
        this.tvContent = tvContent;
    }

    public static SendPicMsgBaseBinding bindInternal(View view, Object component) {
        // Throws ClassCastException if the binding created for this layout is not a subclass of
        // this type.
        return (SendPicMsgBaseBinding) ViewDataBinding.bind(component, view, R.layout.room_send_pic_msg_item);
    }

    public static SendPicMsgBaseBinding inflateInternal(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
        return (SendPicMsgBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.room_send_pic_msg_item, parent, attachToParent, component);
    }

    public static SendPicMsgBaseBinding inflateInternalNoParent(LayoutInflater inflater, Object component) {
        // Same as inflateInternal with no parent and no attaching.
        return (SendPicMsgBaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.room_send_pic_msg_item, null, false, component);
    }

    public static SendPicMsgBaseBinding bind(@NonNull View view) {
        // Uses whatever default component DataBindingUtil currently holds, which may be null.
        return bindInternal(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SendPicMsgBaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflateInternal(inflater,
                viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SendPicMsgBaseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateInternalNoParent(inflater, DataBindingUtil.getDefaultComponent());
    }
}
