/*
 * Binds one like entry to a row holding an avatar image and a user-name text. Setting the like
 * object, directly or through setVariable with id 1, stores it, sets dirty bit 0x1 and asks for a
 * rebind. The next executeBindings pass reads the avatar and user name and writes them to the two
 * views. The constructor calls invalidateAll, which sets bit 0x2, so a first pass runs even before
 * any like is set; that pass writes nulls.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.lib.utilandview.view.CircleImageView;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.room.entity.MsgLikeEntity;

public class MsgLikeItemBinding extends MsgLikeBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final ConstraintLayout mboundView0;

    public MsgLikeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots are mapped: 0 is the root layout, 1 the avatar and 2 the name. With no id
        // table, views are found by their binding tags, which the private constructor then clears.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private MsgLikeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[1]
            , (TextView) bindings[2]
            );
        this.avatarView.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so the all-ones start value becomes the single
                // full-rebind bit.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is known here; any other id leaves the binding unchanged and returns
        // false.
        if (1 == variableId) {
            setLike((MsgLikeEntity.MsgLike) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setLike(@Nullable MsgLikeEntity.MsgLike Like) {
        this.msgLike = Like;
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
            // Flags are read and cleared under the lock, so a setLike that races with this pass
            // sets a fresh bit and schedules another rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String msgLikeAvatar = null;
        MsgLikeEntity.MsgLike msgLike = this.msgLike;
        String msgLikeUsername = null;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null like leaves both strings null, so the avatar gets a null source and the
                // name text is set to null.
                if (msgLike != null) {
                    // read msgLike.avatar
                    msgLikeAvatar = msgLike.getAvatar();
                    // read msgLike.username
                    msgLikeUsername = msgLike.getUsername();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            ViewBindingAdapters.loadImage(this.avatarView, msgLikeAvatar, 0);
            TextViewBindingAdapter.setText(this.nameView, msgLikeUsername);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): like
        flag 1 (0x2L): null
    flag mapping end*/
}
