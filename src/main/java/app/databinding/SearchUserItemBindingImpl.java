/*
 * Concrete binding for search_user_item that copies one UserState into the views. setItem stores
 * the item, sets dirty bit 0x1 and requests a rebind, and invalidateAll sets bit 0x2.
 * executeBindings later takes and clears the flags under the object's lock. If either bit is set,
 * it reads the user's avatar and username and writes them to the views. The lock covers only the
 * flag updates, so a setItem that arrives while a rebind is pending leaves its bit for the next
 * pass.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.appcompat.content.res.AppCompatResources;

import com.evnotra.mindfulness.R;

public class SearchUserItemBindingImpl extends SearchUserItemBinding {

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Maps the item_layout id to slot 3 of the array that mapBindings fills.
        sViewsWithIds.put(R.id.item_layout, 3);
    }

    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    // 0x1L: item changed, 0x2L: full rebind
    private long mDirtyFlags = -1L;

    public SearchUserItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Asks for four slots: slot 0 is the root layout, slot 3 comes from the sViewsWithIds
        // lookup, and slots 1 and 2 hold the other bound views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SearchUserItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[2]
        );
        this.avatarView.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timeView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with the full-rebind bit, so the first pass writes
        // every view even if setItem is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because bit 0x2 alone already selects every
            // binding in executeBindings.
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((com.evnotra.mindfulness.ui.together.adapter.TogetherSearchAdapter.UserState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(@Nullable com.evnotra.mindfulness.ui.together.adapter.TogetherSearchAdapter.UserState item) {
        // The dirty bit set next is what makes executeBindings read this new value on its next
        // pass.
        this.mItem = item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Id 1 is the same variable id that setVariable accepts, so property listeners on this
        // binding learn of the item change.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldID, Object object, int fieldID) {
        // The local field count is 0 and no observable is registered, so a field change never
        // marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes and clears the flags in one locked step. Changes made after this point set
            // fresh bits and trigger another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // field/variable getters
        java.lang.String username = null;
        com.evnotra.mindfulness.ui.together.adapter.TogetherSearchAdapter.UserState item = mItem;
        java.lang.String avatar = null;
        com.evnotra.mindfulness.ui.together.entity.TogetherSearchUserEntity user = null;

        // Mask 0x3 covers both the item bit and the full-rebind bit. For example, after
        // invalidateAll the flags are 0x2, and 0x2 & 0x3 is nonzero. A null item or null user
        // leaves username and avatar null.
        if ((dirtyFlags & 0x3L) != 0) {
            // read item.user
            if(item != null) {
                user = item.getUser();
            }


            if(user != null) {
                // read user.username
                username = user.getUsername();
                // read user.avatar
                avatar = user.getAvatar();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The place_holder drawable is resolved from the avatar view's context on every pass
            // and handed over together with the possibly null avatar string.
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.loadImageWithPlaceholder(this.avatarView, avatar, AppCompatResources.getDrawable(this.avatarView.getContext(), R.drawable.place_holder));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeView, username);
        }
    }
}
