/*
 * Binds a CircleSelectState item to a row with a cover image, a second image and a title text.
 * setItem stores the item, marks it dirty and asks for a rebind. executeBindings then reads
 * circleName and selected once and pushes them to the title text and to the visibility of
 * mboundView2. Only variable id 1 is accepted.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class TogetherItemBinding extends CircleSelectItemBinding {

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only cover_image is found by id, at slot 3 of the four-slot array. Slot 0 is the root
        // ConstraintLayout, and slots 1 and 2 are not in this map.
        sViewsWithIds.put(R.id.cover_image, 3);
    }

    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    private final android.widget.ImageView mboundView2;
    // dirty flag
    private long mDirtyFlags = -1L;

    public TogetherItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private TogetherItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[3]
                , (android.widget.TextView) bindings[1]
        );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.titleText3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks a full refresh and bit 0x1 a new item. executeBindings tests their
            // union 0x3, so either bit refreshes both views.
            mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any id other than 1 returns false, so the caller learns the variable does not belong to
        // this layout. A value that is not a CircleSelectState throws ClassCastException on the
        // cast.
        if (1 == variableId) {
            setItem((com.evnotra.mindfulness.ui.together.adapter.CircleSelectState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /**
     * The item is assigned before the lock is taken. Then bit 0x1 is set and observers of property
     * 1 are notified before the rebind request.
     */
    public void setItem(@Nullable com.evnotra.mindfulness.ui.together.adapter.CircleSelectState Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // Flags are copied and cleared under the lock. A setItem that arrives during this pass
        // sets a fresh bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // item.selected
        boolean itemSelected = false;
        // item
        com.evnotra.mindfulness.ui.together.adapter.CircleSelectState item = mItem;
        // item.circleName
        java.lang.String itemCircleName = null;

        if ((dirtyFlags & 0x3L) != 0) {
            // With a null item the defaults stay: selected is false and the name is null. The
            // title is then set to null text and mboundView2 gets visible false.
            if (item != null) {
                // read item.circleName
                itemCircleName = item.getCircleName();
                // read item.selected
                itemSelected = item.isSelected();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.mboundView2, itemSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText3, itemCircleName);
        }
    }
}
