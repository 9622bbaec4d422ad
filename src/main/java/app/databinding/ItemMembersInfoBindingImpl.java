/*
 * Binds a MemberInfo's avatar URL into the avatarView image. setInfo stores the value and sets
 * dirty bit 0x1, while invalidateAll sets bit 0x2, and either one schedules a rebind.
 * executeBindings then takes and clears the bits under the object's lock and loads the avatar if
 * either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnotra.lib.utilandview.view.CircleImageView;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.room.entity.MembersInfoEntity;

public class ItemMembersInfoBindingImpl extends ItemMembersInfoBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // No views are looked up by plain id, so mapBindings fills only the views it maps by tag.
        sViewsWithIds = null;
    }
    /**
     * Starts with all bits set, so a pending bind is reported even before the constructor's
     * invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;

    public ItemMembersInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }
    private ItemMembersInfoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // mapBindings was asked for one slot, so the only view this binding holds is avatarView
        // from slot 0.
        super(bindingComponent, root, 0,
                (CircleImageView) bindings[0]);
        this.avatarView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 1 is info. Any other id is rejected by returning false.
        if (1 == variableId) {
            setInfo((MembersInfoEntity.MemberInfo) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setInfo(@Nullable MembersInfoEntity.MemberInfo Info) {
        this.memberInfo = Info;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MembersInfoEntity.MemberInfo info = memberInfo;
        String infoAvatar = null;

        // Both bits lead to the same work, so after invalidateAll with a null info, a null avatar
        // is still passed to loadImage.
        if ((dirtyFlags & 0x3L) != 0) {



                if (info != null) {
                    // read info.avatar
                    infoAvatar = info.getAvatar();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapters.loadImage(this.avatarView, infoAvatar, 0);
        }
    }
    /* flag mapping
        flag 0 (0x1L): info
        flag 1 (0x2L): null
    flag mapping end*/
}
