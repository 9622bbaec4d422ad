/*
 * Declares the typed surface of room_send_voice_msg_item: six view fields, one of them the
 * layout's ConstraintLayout as rootLayout, and a nullable SendVoiceMsgData variable. The class is
 * abstract. The static methods delegate to ViewDataBinding with that layout id and cast the object
 * it returns. Variants that take no component use DataBindingUtil.getDefaultComponent().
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
import com.evnotra.mindfulness.ui.room.entity.SendVoiceMsgData;

public abstract class SendVoiceMsgBinding extends androidx.databinding.ViewDataBinding {

    // variables
    @Nullable
    protected SendVoiceMsgData sendVoiceMsg;

    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    public final com.evnotra.lib.utilandview.view.CircleImageView avatar;
    @NonNull
    public final android.widget.ImageView voiceIcon;
    @NonNull
    public final android.widget.TextView nickname;
    @NonNull
    public final android.widget.TextView time;
    @NonNull
    public final android.widget.TextView duration;

    /**
     * The base constructor receives the component, root and observable slot count. The six views
     * are then stored unchanged.
     */
    protected SendVoiceMsgBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.constraintlayout.widget.ConstraintLayout rootLayout
            , com.evnotra.lib.utilandview.view.CircleImageView avatar
            , android.widget.ImageView voiceIcon
            , android.widget.TextView nickname
            , android.widget.TextView time
            , android.widget.TextView duration
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.avatar = avatar;
        this.voiceIcon = voiceIcon;
        this.nickname = nickname;
        this.time = time;
        this.duration = duration;
    }

    public static SendVoiceMsgBinding bindView(@NonNull View view, @Nullable Object component) {
        // The layout id passed here decides which concrete binding ViewDataBinding returns, and
        // the cast expects that binding to extend this class.
        return (SendVoiceMsgBinding) ViewDataBinding.bind(component, view, R.layout.room_send_voice_msg_item);
    }

    public static SendVoiceMsgBinding inflateInternal(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // root and attachToRoot are passed straight through. Attaching happens inside the library,
        // not in this class.
        return (SendVoiceMsgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.room_send_voice_msg_item, root, attachToRoot, component);
    }

    public static SendVoiceMsgBinding inflateDefault(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // This always inflates without a parent and without attaching.
        return (SendVoiceMsgBinding) ViewDataBinding.inflateInternal(inflater, R.layout.room_send_voice_msg_item, null, false, component);
    }

    public static SendVoiceMsgBinding bind(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SendVoiceMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateInternal(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SendVoiceMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateDefault(inflater, DataBindingUtil.getDefaultComponent());
    }
}
