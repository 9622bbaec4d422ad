/*
 * Binds an IndustryState item to a row of views: its industry text and its selection go to
 * titleView, its checked flag to the icon's visibility, and its last-item flag to the divider.
 * setData marks bit 0x2, and the ObservableBoolean from isSelected, observed at slot 0, marks bit
 * 0x1 when it changes. executeBindings copies and clears the bits, then refreshes only the views
 * those bits affect.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnotra.mindfulness.BR;

public class PersonalItemBindingImpl extends PersonalItemBinding {

    /**
     * Null means no view is looked up by id; all four views come from tags in the layout.
     */
    private static final SparseIntArray VIEW_ID_MAP = null;
    // views
    private final ConstraintLayout rootLayout;
    private final ImageView icon;
    private final View divider;

    public PersonalItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 slots: the root layout, the title, the icon and the divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_ID_MAP));
    }
    private PersonalItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // One local observable slot, used for the checked ObservableBoolean; titleView is held by
        // the superclass.
        super(bindingComponent, root_, 1

            , (android.widget.TextView) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (ImageView) bindings[2];
        this.icon.setTag(null);
        this.divider = (View) bindings[3];
        this.divider.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root_);
        // Sets the full-rebind bit so the first pass fills every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone matches both masks used in executeBindings.
                mDirtyFlags = 0x4L;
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

    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted and routed to setData; other ids return false.
        if (1 == variableId) {
            setData((com.evnotra.mindfulness.ui.personal.adapter.IndustryState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Marks bit 0x2 and requests a rebind; the ObservableBoolean is re-registered later in
     * executeBindings, because it is read from the new item there.
     */
    public void setData(@Nullable com.evnotra.mindfulness.ui.personal.adapter.IndustryState Data) {
        this.mData = Data;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeChecked((androidx.databinding.ObservableBoolean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeChecked(androidx.databinding.ObservableBoolean Checked, int fieldId) {
        // Only a whole-value change (BR._all) marks bit 0x1; other field ids return false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        androidx.databinding.ObservableBoolean checked = null;
        java.lang.String dataIndustry = null;
        boolean checkedValue = false;
        boolean dataLastItem = false;
        // Copies and clears the flags under the lock, so changes made during binding land in the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnotra.mindfulness.ui.personal.adapter.IndustryState data = mData;

        // 0x7 means any bit re-reads checked; a null item or a null ObservableBoolean leaves
        // checkedValue false.
        if ((dirtyFlags & 0x7L) != 0) {


                    if (data != null) {
                        // read data.checked
                        checked = data.isSelected();
                    }
                    // Moves the observer at slot 0 to the current item's ObservableBoolean, or
                    // drops it when null, so toggling a previously bound item no longer marks this
                    // row.
                    updateRegistration(0, checked);


                    if (checked != null) {
                        // read data.checked.get()
                        checkedValue = checked.get();
                    }
            // The text and the last-item flag depend only on the item, not on checked, so a bare
            // checked toggle (flags 0x1) skips this read.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (data != null) {
                        // read data.industry
                        dataIndustry = data.getIndustry();
                        // read data.lastItem
                        dataLastItem = data.isLastItem();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x7L) != 0) {

            // The icon's visibility and the title's delayed selection both follow the same checked
            // value.
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.icon, checkedValue);
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setSelectedDelayed(this.titleView, checkedValue);
        }
        // Example: with flags 0x1 this block is skipped and the title text and divider keep their
        // values; with 0x2 or 0x4 both are refreshed, and a null item gives null text and lastItem
        // false.
        if ((dirtyFlags & 0x6L) != 0) {

            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setInvisible(this.divider, dataLastItem);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, dataIndustry);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data.checked
        flag 1 (0x2L): data
        flag 2 (0x4L): null
    flag mapping end*/
}
