/*
 * Binds a RoomSelectState to a room row: a selection icon, a label shown for silence rooms, and
 * the room name. Setting the item or calling invalidateAll sets a bit in mDirtyFlags and requests
 * a rebind. executeBindings then takes and clears those bits under the lock and, if either bit was
 * set, copies the three values into the views, using false and null when no item is set.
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
import com.evnotra.mindfulness.ui.room.adapter.RoomSelectState;

public class RoomSelectItemBindingImpl extends RoomSelectItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ConstraintLayout rootLayout;
    @NonNull
    private final ImageView iconImage;
    @NonNull
    private final TextView titleText;
    /**
     * Bit 0x1 marks a new item from setRoomItem and bit 0x2 a full refresh from invalidateAll; the
     * initial -1 counts as dirty until the first pass.
     */
    private long mDirtyFlags;

    public RoomSelectItemBindingImpl(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private RoomSelectItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 of the mapped views is the public text view for the room name; slots 0, 2 and 3
        // are the root, icon and label.
        super(bindingComponent, root, 0, bindings[1] != null ? TextView.class.cast(bindings[1]) : null);
        this.mDirtyFlags = -1L;
        rootLayout = bindings[0] != null ? ConstraintLayout.class.cast(bindings[0]) : null;
        rootLayout.setTag((Object) null);
        iconImage = bindings[2] != null ? ImageView.class.cast(bindings[2]) : null;
        iconImage.setTag((Object) null);
        titleText = bindings[3] != null ? TextView.class.cast(bindings[3]) : null;
        titleText.setTag((Object) null);
        textView.setTag((Object) null);
        setRootTag(root);
        // Forces a first pass, so the views show their defaults even before an item is set.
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
        // Id 1 is the only variable this layout accepts; any other id returns false so the caller
        // knows nothing was bound.
        if (1 == id) {
            setRoomItem((RoomSelectState) variable);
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

    public void setRoomItem(@Nullable RoomSelectState roomItem) {
        this.adapter = roomItem;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // Listeners on the binding itself are notified, then executeBindings is scheduled rather
        // than touching views here.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are cleared inside the lock, a setRoomItem during this pass sets a
            // fresh bit and triggers another pass.
            mDirtyFlags = 0L;
        }
        RoomSelectState adapter = this.adapter;
        long bindingFlags = dirtyFlags & 3L;
        boolean adapterRoomIsSelected;
        String adapterTitle;
        boolean adapterLabelVisible;
        // Example: with a null item and bits 0x2, all three views are still written, so both
        // images get false and the text gets null.
        if (bindingFlags != 0L && adapter != null) {
            adapterRoomIsSelected = adapter.isSelected();
            adapterTitle = adapter.getRoomName();
            adapterLabelVisible = adapter.isSilence();
        } else {
            adapterRoomIsSelected = false;
            adapterTitle = null;
            adapterLabelVisible = false;
        }

        if (bindingFlags != 0L) {
            ViewBindingAdapters.setVisible(this.iconImage, adapterRoomIsSelected);
            ViewBindingAdapters.setVisible(this.titleText, adapterLabelVisible);
            TextViewBindingAdapter.setText(this.textView, adapterTitle);
        }

    }

    static {
        sViewsWithIds = null;
    }
}
