/*
 * Keeps a region row's image and text in step with a RegionState held by the binding. Setting the
 * state through setVariable or setRegionState marks dirty bit 0x1 and asks for a rebind.
 * executeBindings later takes and clears the dirty bits under the object lock. It then writes the
 * region name into the text view and the show-goto flag into the image view's visibility through
 * ViewBindingAdapters. invalidateAll marks bit 0x2, so the first pass runs even before any state
 * is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.personal.adapter.RegionState;

public class RegionItemBindingImpl extends RegionItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 means a new region state was set and 0x2 means a full invalidation; zero means
     * nothing is pending.
     */
    private long mDirtyFlags;

    public RegionItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a three-slot array. The other constructor reads slot 0 as the root
        // layout, slot 1 as the text view and slot 2 as the image view.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private RegionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The local field count of 0 means this binding observes no fields, which matches
        // onFieldChange always returning false.
        super(bindingComponent, root, 0, bindings[2] != null ? ImageView.class.cast(bindings[2]) : null, bindings[1] != null ? TextView.class.cast(bindings[1]) : null);
        this.mDirtyFlags = -1L;
        // Each view's tag is cleared once its reference has been taken from the mapped array.
        imageView.setTag((Object) null);
        rootLayout = bindings[0] != null ? ConstraintLayout.class.cast(bindings[0]) : null;
        rootLayout.setTag((Object) null);
        textView.setTag((Object) null);
        setRootTag(root);
        // Runs last, after every view field is assigned, because the pass it schedules writes to
        // those views.
        this.invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int id, @Nullable Object variable) {
        boolean bound = true;
        // Id 1 is the only variable this binding accepts. Any other id returns false, and the
        // value is ignored.
        if (1 == id) {
            setRegionState((RegionState) variable);
        } else {
            bound = false;
        }

        return bound;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setRegionState(@Nullable RegionState regionState) {
        this.regionState = regionState;
        synchronized (this) {
            // The bit is set before the rebind request so that the pass which runs sees the new
            // state.
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are copied and cleared under the lock. A setter that runs during this pass
        // then sets a fresh bit and gets its own rebind instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        RegionState regionState1 = this.regionState;
        // Mask 3 covers both bits, so either a new state or a full invalidation refreshes both
        // views.
        long bindingFlags = dirtyFlags & 3L;
        String regionStateName;
        boolean regionStateSelected;

        // A null state gives a null name and a false flag, and these are still written to the
        // views below.
        if (bindingFlags != 0L && regionState1 != null) {
            regionStateName = regionState1.getRegion();
            regionStateSelected = regionState1.isShowGoto();
        } else {
            regionStateName = null;
            regionStateSelected = false;
        }

        if (bindingFlags != 0L) {
            ViewBindingAdapters.setVisible(this.imageView, regionStateSelected);
            TextViewBindingAdapter.setText(this.textView, regionStateName);
        }

    }

    static {
        // No view is mapped by id alone, so mapBindings gets null for the id table.
        sViewsWithIds = null;
    }
}
