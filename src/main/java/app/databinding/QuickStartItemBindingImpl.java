/*
 * Data binding for a quick-start list item, showing the title and duration text of a
 * QuickStartManagementAdapter.MyHabitState in two text views. The constructor maps the layout into
 * five slots, clears tags and invalidates everything; setItem stores the item, sets bit 0x1 and
 * requests a rebind. executeBindings snapshots and clears mDirtyFlags under the lock, then on
 * either bit reads both strings from the item and writes them, so a null item writes null to both
 * views. mDirtyFlags starts as all ones from its initializer, which runs before the constructor
 * body.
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

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.shortcut.adapter.QuickStartManagementAdapter;

public class QuickStartItemBindingImpl extends QuickStartItemBinding {

    /**
     * Views with ids but no expressions: habitImage to slot 3 and removeImage to slot 4; slot 0 is
     * the root and slots 1 and 2 are the two bound text views.
     */
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.habitImage, 3);
        sViewsWithIds.put(R.id.removeImage, 4);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public QuickStartItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private QuickStartItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes slots 4, 3, 1, 2 in the base constructor's parameter order, not in slot order.
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (ImageView) bindings[3]
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.textLabel.setTag(null);
        this.textValue.setTag(null);
        setRootTag(root);
        // runs immediate bindings
        invalidateAll();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((QuickStartManagementAdapter.MyHabitState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: any pending 0x1 is dropped because 0x2 already rebinds both
                // texts.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setItem(@Nullable QuickStartManagementAdapter.MyHabitState Item) {
        this.adapter = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        QuickStartManagementAdapter.MyHabitState item = this.adapter;
        String durationText = null;
        String stringText = null;

        // Mask 0x3 takes either bit; after setItem alone the flags are 0x1, and 0x1 & 0x3 = 1, so
        // both texts are read again.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    // read item.durationText
                    durationText = item.getDurationText();
                    // read item.title
                    stringText = item.getTitle();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.textLabel, stringText);
                TextViewBindingAdapter.setText(this.textValue, durationText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
