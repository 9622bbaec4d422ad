/*
 * Binds one invitation entry to a list row: avatar with a default placeholder, the username, and a
 * checkable view showing a status label. The check state is derived from the numeric status. The
 * dirty-bit flow is the same as in the other bindings: setters and invalidateAll mark bits and
 * request a rebind, and executeBindings reads and clears them under the lock, then reads
 * item.userInvitation null-safely and writes the views.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;
import android.view.View;

import com.evnotra.mindfulness.R;

public class InviteUserItemBindingImpl extends ItemRoomManagerBinding  {

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // nameGroup has no binding expression, so it is found by id and put in slot 4 rather than
        // found through a binding tag.
        sViewsWithIds.put(R.id.nameGroup, 4);
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public InviteUserItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots: the root, three bound views, and the group found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private InviteUserItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.CheckedTextView) bindings[3]
            , (androidx.constraintlayout.widget.Group) bindings[4]
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        // The group is not reset here because it carries no binding tag.
        this.checkedTextView.setTag(null);
        this.imageAvatar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with 0x2, which is enough to trigger a full bind.
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only accepted variable; any other id returns false.
        if (1 == variableId) {
            setItem((com.evnotra.mindfulness.ui.room.adapter.InviteUserState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.evnotra.mindfulness.ui.room.adapter.InviteUserState Item) {
        this.mItem = Item;
        synchronized(this) {
            // Set under the lock that executeBindings uses to take the bits.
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
        com.evnotra.mindfulness.ui.room.adapter.InviteUserState item = this.mItem;
        // The status defaults to 0 when the item or its invitation is null, which leaves the check
        // box unchecked.
        int itemUserInvitationStatusInt10 = 0;
        boolean itemUserInvitationStatusPositive = false;
        java.lang.String itemUserInvitationAvatar = null;
        com.evnotra.mindfulness.ui.room.entity.InviteUserEntity itemUserInvitation = null;
        java.lang.String itemUserInvitationUsername = null;
        java.lang.String itemUserInvitationDisplayStatus = null;

        // For example, dirty 0x2 gives 0x2 & 0x3 = 2, so the reads run.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.userInvitation
                    itemUserInvitation = item.getUserInvitation();
                }


                // A null invitation leaves avatar, name and status text null, so the placeholder
                // image and empty texts are shown.
                if (itemUserInvitation != null) {
                    // read item.userInvitation.avatar
                    itemUserInvitationAvatar = itemUserInvitation.getAvatar();
                    // read item.userInvitation.username
                    itemUserInvitationUsername = itemUserInvitation.getUsername();
                    // read item.userInvitation.displayStatus
                    itemUserInvitationDisplayStatus = itemUserInvitation.getDisplayStatus();
                    // read item.userInvitation.status
                    itemUserInvitationStatusInt10 = itemUserInvitation.getStatus();
                }


                // read item.userInvitation.status > 0
                itemUserInvitationStatusPositive = (itemUserInvitationStatusInt10) > (0);
        }
        // The same mask keeps writes tied to the reads just done.
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.checkedTextView, itemUserInvitationDisplayStatus);
            // The view is checked only when status is above zero. For example, status 1 is
            // checked, while 0 or any negative value is unchecked.
            this.checkedTextView.setChecked(itemUserInvitationStatusPositive);
            // The placeholder drawable is loaded from the view's context on every bind and passed
            // along with the avatar URL.
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.loadImageWithPlaceholder(this.imageAvatar, itemUserInvitationAvatar, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.imageAvatar.getContext(), R.drawable.default_ico));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, itemUserInvitationUsername);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
