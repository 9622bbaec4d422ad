/*
 * Puts a StickerAdapter.StickerState on the sticker item views: its label and icon resources go to
 * title and icon, and its observable selected flag drives the overlay view. setItem and a change
 * of the registered ObservableBoolean each set a bit in dirtyFlags and request a rebind.
 * executeBindings takes and clears those bits under the lock and redoes only the parts they cover.
 * Bit 1 means the selected value changed, bit 2 the item changed, and bit 4 a full invalidation.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.meditation.adapter.StickerAdapter;

public class FaceStickerSelectItemBindingImpl extends FaceStickerSelectItemBinding  {
    private static final SparseIntArray includedViews = null;
    /**
     * Starts as all ones, so hasPendingBindings is true until the constructor's invalidateAll
     * narrows it to 4.
     */
    private long dirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final View overlayView;

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object observableObject, int fieldId) {
        // Slot 0 is the only observable this binding registers, the item's selected flag.
        return localFieldId != 0 ? false : this.onChangeEnabled((ObservableBoolean) observableObject, fieldId);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false so the caller knows it was
        // not applied.
        if (1 == variableId) {
            this.setItem((StickerAdapter.StickerState)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        StickerAdapter.StickerState state = this.item;
        int iconRes = 0;
        int titleRes = 0;
        ObservableBoolean enabled = null;
        boolean showIndicator = false;
        if ((dirtyFlags & 7L) != 0L) {
            enabled = state != null ? state.isSelected() : null;
            // Re-registering on each pass moves the listener to the current item's flag, or drops
            // it when enabled is null, so an old item no longer marks this binding dirty.
            this.updateRegistration(0, enabled);
            if (enabled != null) {
                showIndicator = enabled.get();
            }

            // Example: a selection toggle leaves only bit 1, so 1 & 6 is 0 and the resources are
            // not reread, while setItem gives 2 and both blocks run.
            if ((dirtyFlags & 6L) != 0L && state != null) {
                titleRes = state.getLabelRes();
                iconRes = state.getIconRes();
            }
        }

        if ((dirtyFlags & 6L) != 0L) {
            ViewBindingAdapters.loadImage(this.icon, iconRes, 0);
            this.title.setText(titleRes);
        }

        if ((dirtyFlags & 7L) != 0L) {
            ViewBindingAdapters.setSelectedDelayed(this.overlayView, showIndicator);
        }

    }

    private boolean onChangeEnabled(ObservableBoolean enabled, int fieldId) {
        if (fieldId != 0) {
            return false;
        } else {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigned rather than ORed, because bit 4 alone already makes both blocks run.
            this.dirtyFlags = 4L;
        }

        this.requestRebind();
    }

    public void setItem(StickerAdapter.StickerState item) {
        this.item = item;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    public FaceStickerSelectItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the number of view slots mapBindings fills; indices 0 to 3 are the root, icon,
        // title and overlay view as read below.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, (ViewDataBinding.IncludedLayouts)null, includedViews));
    }

    private FaceStickerSelectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (ImageView)bindings[1], (TextView)bindings[2]);
        this.icon.setTag((Object)null);
        this.rootLayout = (ConstraintLayout)bindings[0];
        this.rootLayout.setTag((Object)null);
        this.overlayView = (View)bindings[3];
        this.overlayView.setTag((Object)null);
        this.title.setTag((Object)null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}
