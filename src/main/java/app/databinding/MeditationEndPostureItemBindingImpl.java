/*
 * Binds a PostureState to a row: imageView and textView take the item's icon, name and text
 * colour. A second ImageView, icon, is passed to ViewBindingAdapters.setVisible with the value of
 * the item's ObservableBoolean. The dirty bits in the closing flag mapping decide what
 * executeBindings() rewrites: setting the item or invalidating redraws everything, while a change
 * of the observable reaches only icon. The observable sits in local field slot 0 and is
 * re-registered on each pass that reads it, so onFieldChange() hears about the current item's
 * flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.evnotra.mindfulness.BR;

public class MeditationEndPostureItemBindingImpl extends MeditationEndPostureItemBinding {

    private static final SparseIntArray VIEW_ID_MAP = null;
    // views
    private final ConstraintLayout rootLayout;
    private final ImageView icon;

    public MeditationEndPostureItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No id map is given, so mapBindings fills all four slots (root, imageView, textView,
        // icon) from the layout itself; the constructor clears each of their tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, VIEW_ID_MAP));
    }
    private MeditationEndPostureItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // One local field slot, used for the item's ObservableBoolean.
        super(bindingComponent, root_, 1

            , (android.widget.ImageView) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.icon = (ImageView) bindings[3];
        this.icon.setTag(null);
        this.textView.setTag(null);
        setRootTag(root_);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 falls inside both masks, 0x6 and 0x7, so the next pass rewrites every view.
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
        if (1 == variableId) {
            setItem((com.evnotra.mindfulness.ui.meditation.adapter.PostureState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.evnotra.mindfulness.ui.meditation.adapter.PostureState Item) {
        this.mItem = Item;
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
        // Only a whole-object change (BR._all) marks bit 0x1; returning true tells the base class
        // that a rebind is needed.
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
        int itemImageRes = 0;
        int itemTextColor = 0;
        androidx.databinding.ObservableBoolean checked = null;
        int itemNameRes = 0;
        boolean checkedValue = false;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnotra.mindfulness.ui.meditation.adapter.PostureState item = mItem;

        if ((dirtyFlags & 0x7L) != 0) {


            // Skipped when only bit 0x1 is set, so a checked change leaves the image, text and
            // colour as they were.
            if ((dirtyFlags & 0x6L) != 0) {

                    if (item != null) {
                        // read item.textColor
                        itemTextColor = item.getTextColor();
                        // read item.iconRes
                        itemImageRes = item.getIconRes();
                        // read item.nameRes
                        itemNameRes = item.getNameRes();
                    }
            }


                if (item != null) {
                    // read item.checked
                    checked = item.getSelected();
                }
                // Moves the listener in slot 0 to whatever observable the current item holds, or
                // drops it when that is null.
                updateRegistration(0, checked);


                    if (checked != null) {
                        // read item.checked.get()
                        checkedValue = checked.get();
                    }
        }
        // batch finished
        if ((dirtyFlags & 0x6L) != 0) {

            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.loadResImage(this.imageView, itemImageRes);
            this.textView.setText(itemNameRes);
            this.textView.setTextColor(itemTextColor);
        }
        // Example: with a null item or a null observable, checkedValue stays false and that is
        // what setVisible() receives.
        if ((dirtyFlags & 0x7L) != 0) {

            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.icon, checkedValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.checked
        flag 1 (0x2L): item
        flag 2 (0x4L): null
    flag mapping end*/
}
