/*
 * Abstract binding for the room_send_trends_msg_item layout that exposes its barrier, root layout,
 * images, texts and divider as final fields. The static factories mirror each other: bind works on
 * an existing view and inflate builds a new one. Each has a variant that takes an explicit binding
 * component, while the rest pass DataBindingUtil's default. No code here assigns data; it is left
 * for subclasses.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.lib.utilandview.view.CircleImageView;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.room.entity.SendTrendsMsgData;

public abstract class SendTrendsMsgBinding extends ViewDataBinding {

    public static SendTrendsMsgBinding bindWithComponent(View view, Object bindingComponent) {
        return ((SendTrendsMsgBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.room_send_trends_msg_item));
    }

    /**
     * root and attachToRoot are passed through. When attachToRoot is false, root can still supply
     * layout parameters to the inflated view without becoming its parent.
     */
    public static SendTrendsMsgBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return ((SendTrendsMsgBinding) inflateInternal(inflater, R.layout.room_send_trends_msg_item, root, attachToRoot, bindingComponent));
    }

    public static SendTrendsMsgBinding inflateStandalone(LayoutInflater inflater, Object bindingComponent) {
        return ((SendTrendsMsgBinding) inflateInternal(inflater, R.layout.room_send_trends_msg_item, null, false, bindingComponent));
    }

    /**
     * Uses the default component. bindWithComponent lets a caller supply a different one.
     */
    public static SendTrendsMsgBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SendTrendsMsgBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SendTrendsMsgBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateStandalone(inflater, DataBindingUtil.getDefaultComponent());
    }

    public final Barrier barrier;
    public final ConstraintLayout rootLayout;
    public final ImageFilterView filterImage;
    public final ImageView iconImage;
    public final CircleImageView avatarImage;
    public final ImageView thumbImage;
    public final TextView contentText;
    public final TextView nameText;
    public final TextView timeText;
    public final View divider;
    /**
     * Holds the bound message. Nothing here assigns it, so it stays null until a subclass sets it.
     */
    protected SendTrendsMsgData data;
    
    protected SendTrendsMsgBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Barrier barrier
        , ConstraintLayout rootLayout
        , ImageFilterView filterImage
        , ImageView iconImage
        , CircleImageView avatarImage
        , ImageView thumbImage
        , TextView contentText
        , TextView nameText
        , TextView timeText
        , View divider
    ) {
        // The super call must come first. The view fields are final and assigned after it, so each
        // is set exactly once.
        super(_bindingComponent, _root, _localFieldCount);
        this.barrier = barrier;
        this.rootLayout = rootLayout;
        this.filterImage = filterImage;
        this.iconImage = iconImage;
        this.avatarImage = avatarImage;
        this.thumbImage = thumbImage;
        this.contentText = contentText;
        this.nameText = nameText;
        this.timeText = timeText;
        this.divider = divider;
    }
}
