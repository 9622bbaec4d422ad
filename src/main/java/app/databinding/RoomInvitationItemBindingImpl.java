/*
 * Implements the invitation row binding, which only has to locate its views. The dirty-flag cycle
 * still runs, but executeBindings has nothing to write and only clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnotra.lib.utilandview.view.CircleImageView;
import com.evnotra.mindfulness.R;

/**
 * Binding for the room invitation row. The layout has no variables and no expressions: the root
 * is slot 0 and the four child views are found by id.
 */
public class RoomInvitationItemBindingImpl extends RoomInvitationItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long mDirtyFlags;

    public RoomInvitationItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 is the root, 1 to 4 come from sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RoomInvitationItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ConstraintLayout) bindings[0], (CircleImageView) bindings[1],
                (TextView) bindings[2], (TextView) bindings[3], (View) bindings[4]);
        // -1 has every bit set. invalidateAll below replaces it with 1 at once, so
        // hasPendingBindings stays true until the first executeBindings.
        this.mDirtyFlags = -1L;
        // Only the root's binding tag is cleared; the child views were found by id through
        // sViewsWithIds, not by tag.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The layout declares no variables, so every id is refused with false.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables are registered (the local field count is 0), so there is never a field
        // change to report.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // There is nothing to bind. Clearing the flags under the lock is what makes
            // hasPendingBindings return false after a rebind.
            mDirtyFlags = 0L;
        }
    }

    static {
        // Maps each view id to the slot that view takes in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatarImage, 1);
        sViewsWithIds.put(R.id.descText, 2);
        sViewsWithIds.put(R.id.nameText, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }
}
