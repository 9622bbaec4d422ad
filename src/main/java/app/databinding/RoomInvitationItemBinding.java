/*
 * Declares the view fields of the room invitation row and the static entry points that create or
 * attach a binding for layout room_invitation_item. Each inflate or bind call goes to
 * ViewDataBinding, which builds the concrete binding for that layout. The overloads without a
 * component pass DataBindingUtil's default component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.lib.utilandview.view.CircleImageView;
import com.evnotra.mindfulness.R;

public abstract class RoomInvitationItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout rootLayout;

    @NonNull
    public final CircleImageView avatarImage;

    @NonNull
    public final TextView descText;

    @NonNull
    public final TextView nameText;

    @NonNull
    public final View divider;

    /**
     * Called by the concrete binding with the views already located. The fields are final, so they
     * stay fixed for the life of the binding.
     */
    protected RoomInvitationItemBinding(Object component, View root, int localFieldCount, ConstraintLayout rootLayout, CircleImageView avatarImage, TextView descText, TextView nameText, View divider) {
        super(component, root, localFieldCount);
        this.rootLayout = rootLayout;
        this.avatarImage = avatarImage;
        this.descText = descText;
        this.nameText = nameText;
        this.divider = divider;
    }

    /**
     * Wraps a view that was already inflated from room_invitation_item. The cast assumes the
     * library returns the binding for that layout.
     */
    public static RoomInvitationItemBinding bindWithComponent(View root, Object component) {
        return (RoomInvitationItemBinding) ViewDataBinding.bind(component, root, R.layout.room_invitation_item);
    }

    @NonNull
    public static RoomInvitationItemBinding inflateWithComponent(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        return (RoomInvitationItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.room_invitation_item, root, attachToRoot, component);
    }

    @NonNull
    public static RoomInvitationItemBinding inflateToNoParent(LayoutInflater inflater, Object component) {
        // Inflates with no parent, so no layout params come from a container and the caller must
        // add the root itself.
        return (RoomInvitationItemBinding) ViewDataBinding.inflateInternal(inflater, R.layout.room_invitation_item, null, false, component);
    }

    @NonNull
    public static RoomInvitationItemBinding bind(@NonNull View view) {
        // Same as bindWithComponent, using the default component.
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RoomInvitationItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static RoomInvitationItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateToNoParent(inflater, DataBindingUtil.getDefaultComponent());
    }
}
