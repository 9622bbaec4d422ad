/*
 * Abstract data-binding base for the room_top_avatar_item layout, holding its avatarView and a
 * MembersInfoEntity.MemberInfo variable. Each static factory inflates or binds that layout through
 * ViewDataBinding and casts the result to this type. DataBindingUtil's default component is used
 * unless a component is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.evnotra.lib.utilandview.view.CircleImageView;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.room.entity.MembersInfoEntity;

public abstract class ItemMembersInfoBinding extends ViewDataBinding {

    @NonNull
    public final CircleImageView avatarView;

    /**
     * Member whose data the layout shows; this class declares no setter for it.
     */
    protected MembersInfoEntity.MemberInfo memberInfo;

    /**
     * Only the avatar view is exposed; _localFieldCount is passed unchanged to ViewDataBinding.
     */
    protected ItemMembersInfoBinding(Object _bindingComponent, View _root, int _localFieldCount, CircleImageView avatarView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
    }

    @NonNull
    public static ItemMembersInfoBinding bind(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMembersInfoBinding inflate(@NonNull LayoutInflater inflater) {
        return inflateStandalone(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMembersInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Delegates with the default component; when z is true, the new root is attached to
        // viewGroup.
        return inflateInto(inflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemMembersInfoBinding inflateInto(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attach, @Nullable Object component) {
        return (ItemMembersInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.room_top_avatar_item, parent, attach, component);
    }

    @NonNull
    public static ItemMembersInfoBinding inflateStandalone(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the caller places the returned root.
        return (ItemMembersInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.room_top_avatar_item, null, false, component);
    }

    public static ItemMembersInfoBinding bindView(@NonNull View view, @Nullable Object component) {
        // Binds a view that is already inflated; bind(View) is this call with the default
        // component.
        return (ItemMembersInfoBinding) ViewDataBinding.bind(component, view, R.layout.room_top_avatar_item);
    }
}
