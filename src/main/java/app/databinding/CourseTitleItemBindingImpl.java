/*
 * Implements the title-row binding by keeping two dirty bits under the object's lock. setItem sets
 * the item bit and invalidateAll sets the full-rebind bit, and each then requests a rebind.
 * executeBindings later snapshots and clears the bits, and if either bit is set it copies the
 * item's title into titleText, writing null when there is no item.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * CourseTitleItemBinding 子类
 */
public class CourseTitleItemBindingImpl extends CourseTitleItemBinding  {

    /**
     * Null means no views are found by id alone, so mapBindings fills its one slot with the bound
     * title view.
     */
    private static final SparseIntArray sViewsWithIds = null;

    // 0x1: viewHolder changed, 0x2: full rebind
    private long mDirtyFlags = -1;

    public CourseTitleItemBindingImpl(@androidx.annotation.Nullable final androidx.databinding.DataBindingComponent bindingComponent, @androidx.annotation.NonNull final View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, sViewsWithIds));
    }

    private CourseTitleItemBindingImpl(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final java.lang.Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[0]
        );
        this.titleText.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit so that the first pass writes the title even before any item is
        // set.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1, the id that setItem also notifies, is accepted; any other id returns
        // false so the caller knows nothing was bound.
        if (1 == variableId) {
            setItem((com.evnotra.mindfulness.ui.home.adapter.MeditationCourseAdapter.ItemState.TitleState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized(this) {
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

    public void setItem(@Nullable com.evnotra.mindfulness.ui.home.adapter.MeditationCourseAdapter.ItemState.TitleState Item) {
        this.viewHolder = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the local field count is 0), so no field change can
        // mark this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags inside the lock means a setItem that arrives during a pass sets
            // fresh bits and schedules another pass instead of being lost.
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item
        com.evnotra.mindfulness.ui.home.adapter.MeditationCourseAdapter.ItemState.TitleState item = viewHolder;
        // item.getTitle()
        java.lang.String itemGetTitle = null;
        // The 0x3 mask covers both bits. After setItem(null) the flags are 0x1 and item is null,
        // so titleText is set to null text.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.getTitle()
                    itemGetTitle = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemGetTitle);
        }
    }
}
