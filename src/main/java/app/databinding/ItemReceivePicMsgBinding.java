/*
 * Abstract data-binding base for the room_receive_pic_msg_item layout. It exposes the avatar,
 * picture, time, name and content views and holds a ReceivePicMsgData variable. Its static
 * factories inflate or bind that layout via ViewDataBinding and cast the result to this type. They
 * fall back to DataBindingUtil's default component when none is passed.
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
import com.evnotra.mindfulness.ui.room.entity.ReceivePicMsgData;

public abstract class ItemReceivePicMsgBinding extends ViewDataBinding {

    @NonNull
    public final CircleImageView avatarView;

    @NonNull
    public final TextView contentText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final ImageFilterView pictureView;

    @NonNull
    public final TextView timeText;

    /**
     * Message data the layout reads; no setter is declared here.
     */
    protected ReceivePicMsgData mData;

    /**
     * Subclasses pass views in the order avatar, picture, time, name, content, which differs from
     * the field order. Swapping two TextView arguments would still compile but would wire the
     * wrong views.
     */
    protected ItemReceivePicMsgBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView avatarView, ImageFilterView pictureView, TextView timeText, TextView nameText, TextView contentText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.pictureView = pictureView;
        this.timeText = timeText;
        this.nameText = nameText;
        this.contentText = contentText;
    }

    @NonNull
    public static ItemReceivePicMsgBinding bind(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReceivePicMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateStandalone(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReceivePicMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean z) {
        // z is the attach flag: when true, the new root is added to viewGroup.
        return inflateInto(inflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemReceivePicMsgBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach, @Nullable Object component) {
        return (ItemReceivePicMsgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.room_receive_pic_msg_item, parent, attach, component);
    }

    @NonNull
    public static ItemReceivePicMsgBinding inflateStandalone(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the caller adds the root where needed.
        return (ItemReceivePicMsgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.room_receive_pic_msg_item, null, false, component);
    }

    public static ItemReceivePicMsgBinding bindView(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated; bind(View) is this call with the default
        // component.
        return (ItemReceivePicMsgBinding) ViewDataBinding.bind(component, view, R.layout.room_receive_pic_msg_item);
    }
}
