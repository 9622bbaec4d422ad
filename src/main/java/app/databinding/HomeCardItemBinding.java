/*
 * Binds one home list card. A HomeListState arrives through setItem or setVariable, which stores
 * it, raises a dirty bit under the lock and queues a rebind. executeBindings then loads the item's
 * cover into the icon, writes the next-reminder text into the title, and passes false for the
 * title's visibility when the next reminder time equals -1. Bits 0x1 (new item) and 0x2 (full
 * invalidation) in dirtyFlags are shared by the setters and the bind pass. No field of the item is
 * observed.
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

import com.evnotra.mindfulness.ui.home.adapter.HomeListAdapter;

public class HomeCardItemBinding extends HomeItemBinding {

    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The all-ones start value is replaced by 2 when the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public HomeCardItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(
                bindingComponent,
                root,
                mapBindings(bindingComponent, root, 3, null, sViewsWithIds)
        );
    }

    private final ConstraintLayout rootLayout;

    private HomeCardItemBinding(
            DataBindingComponent bindingComponent,
            View v0,
            Object[] objects
    ) {
        super(
                bindingComponent,
                v0,
                0,
                (ImageView) objects[1],
                (TextView) objects[2]
        );
        iconImage.setTag(null);
        this.rootLayout = ((ConstraintLayout) objects[0]);
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);

        setRootTag(v0);
        // Makes the first bind run before any setItem; with no item the cover is null, the title
        // text is null, and visibility true is passed because 0 is not -1.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is handled, and every other id returns false.
        if (1 == variableId) {
            setItem((HomeListAdapter.HomeListState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 2 drops a pending 0x1 bit, which is harmless because the bind tests both
            // bits with mask 3.
            dirtyFlags = 2;
        }
        requestRebind();
    }

    public void setItem(@Nullable HomeListAdapter.HomeListState item) {
        this.item = item;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Read after the lock is released; setItem writes this field before taking the same lock,
        // so the value matches the flags just taken.
        HomeListAdapter.HomeListState item = this.item;

        java.lang.Object itemCover = null;
        boolean itemValueNextRemindTimeLongInt1 = false;
        java.lang.String itemNextRemindText = null;
        long itemValueNextRemindTimeLongInt = 0;

        long dirtyFlags_1 = dirtyFlags & 3L;
        if (dirtyFlags_1 != 0) {
            // When the item is null the time stays at its default 0, so the -1 test below is
            // false.
            if (item != null) {
                // read item.cover
                itemCover = item.getCover();
                // read item.nextRemindText
                itemNextRemindText = item.getNextRemindText();
                // read item.nextRemindTime
                itemValueNextRemindTimeLongInt = item.getNextRemindTime();
            }


            // read item.nextRemindTime == -1
            itemValueNextRemindTimeLongInt1 = (itemValueNextRemindTimeLongInt) == (-1);
        }
        // The flag passed to setVisible is the negation of the -1 test: a time of -1 gives false,
        // while 0 or any other value gives true.
        boolean itemValueNextRemindTimeLongInt1Boolean = false;
        if ((dirtyFlags & 3L) != 0) {
            itemValueNextRemindTimeLongInt1Boolean = !(itemValueNextRemindTimeLongInt1);
        }

        if ((dirtyFlags & 3L) != 0) {
            // The cover is passed as a plain Object, so loadImage receives whatever getCover
            // returns.
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.loadImage(this.iconImage, itemCover, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemNextRemindText);
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.titleText, itemValueNextRemindTimeLongInt1Boolean);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because nothing here is observed, so this never asks for a rebind.
        return false;
    }

}
