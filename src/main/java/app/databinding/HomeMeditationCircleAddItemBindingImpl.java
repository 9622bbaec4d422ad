/*
 * Shows the item's add-text observable in the title view of the circle add item. Setting the item,
 * or a change in that observable, sets a dirty bit. executeBindings snapshots and clears the mask,
 * re-registers the observable from the current item and writes its value to the title.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.home.adapter.HomeListAdapter;

public class HomeMeditationCircleAddItemBindingImpl extends HomeMeditationCircleAddItemBinding  {

    /**
     * Only the filter image and the plain image are found by id (slots 2 and 3); slots 0 and 1,
     * the root and the title, are filled by mapBindings from the layout.
     */
    private static final SparseIntArray viewIdToIndex;

    private final ConstraintLayout rootLayout;
    // 0x1: the item's text field, 0x2: the item, 0x4: rebind everything
    private long dirtyFlags;

    public HomeMeditationCircleAddItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // The 4 is the size of the bindings array, covering slots 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewIdToIndex));
    }

    private HomeMeditationCircleAddItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: only the add-text observable, local id 0, is listened to.
        super(bindingComponent, root, 1, (ImageView)bindings[3], (ImageFilterView)bindings[2], (TextView)bindings[1]);
        // This -1 is replaced by 0x4 at once by invalidateAll below.
        dirtyFlags = -1;
        rootLayout = (ConstraintLayout)bindings[0];
        // Clears the tags on the root and the title once mapBindings has located them.
        rootLayout.setTag(null);
        titleView.setTag(null);
        setRootTag(root);
        invalidateAll();

    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only local id 0 exists; the cast matches the ObservableField registered in
                // executeBindings.
                return onChangeField((ObservableField) object, fieldId);
        }
        return false;
    }
    private boolean onChangeField(ObservableField field, int fieldId) {
        // Only a whole-value change (field id 0) sets bit 0x1; other ids return false and cause no
        // rebind.
        if (fieldId == 0) {
            {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning 0x4 alone is enough, because the only mask used in executeBindings is
                // 0x7.
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean _localVal = true;
        // Variable id 1 is the item; any other id returns false.
        if (1 == variableId) {
            setItem((HomeListAdapter.HomeListState) variable);
        }
        else {
            _localVal = false;
        }
        return _localVal;
    }

    public void setItem(@Nullable HomeListAdapter.HomeListState item) {
        this.item = item;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        // Notifies listeners on this binding for property 1, then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset under the lock, so changes during this pass set a new bit for a
            // later pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String ctextValue = null;
        HomeListAdapter.HomeListState item = this.item;

        // Any of the three bits recomputes the text. For example, after setItem(null) dirty = 0x2,
        // updateRegistration(0, null) drops the old listener, and the title gets null.
        if ((dirtyFlags & 0x7L) != 0) {
                ObservableField<String> itemAddText = null;
                if (item != null) {
                    itemAddText = (ObservableField<String>) item.getAddText();
                }
                // Registering here keeps the listener on the current item's field, so later set()
                // calls on it land in onChangeField.
                updateRegistration(0, itemAddText);
                if (itemAddText != null) {
                    ctextValue = itemAddText.get();
                }
        }
        // Uses the same mask as above, so the title is written exactly when the value was
        // recomputed.
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.titleView, ctextValue);
        }
    }

    static {
        viewIdToIndex = new SparseIntArray();
        viewIdToIndex.put(R.id.filter_image, 2);
        viewIdToIndex.put(R.id.image_view_2, 3);
    }
}
