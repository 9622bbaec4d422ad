/*
 * Binds a room list item by pulling the root layout, a SerialNumCheckView and a subtitle TextView
 * out of the inflated view through viewIdMap, and hands the last two to RoomItemBinding. Variable
 * slot 1 takes a HomeRoomEntity, which is stored in the inherited room field. executeBindings only
 * clears dirtyFlags and writes nothing to the views, so hasPendingBindings turns false after the
 * first pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.home.entity.HomeRoomEntity;
import com.evnotra.mindfulness.widget.SerialNumCheckView;

public class HomeRoomItemBinding extends RoomItemBinding {

    private final ConstraintLayout rootLayout;

    /**
     * Maps view ids to slots of the objects array, with check_view at 1 and text_subtitle at 2.
     * Slot 0 is read as the root layout, which is why mapBindings is asked for 3 slots.
     */
    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        viewIdMap.put(R.id.check_view, 1);
        viewIdMap.put(R.id.text_subtitle, 2);
    }

    /**
     * Starts at -1, with all bits set, so the binding counts as pending before the constructor
     * calls invalidateAll.
     */
    private long dirtyFlags = -1L;

    public HomeRoomItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private HomeRoomItemBinding(DataBindingComponent bindingComponent, View root, Object[] objects) {
        super(bindingComponent, root, 0, (SerialNumCheckView) objects[1], (TextView) objects[2]);
        this.rootLayout = (ConstraintLayout) objects[0];
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void setEntity(@Nullable HomeRoomEntity entity) {
        this.room = entity;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        // Only slot id 1 is recognised. Any other id returns false, telling the caller the
        // variable was not taken.
        boolean variableSet = true;
        if (1 == localFieldId) {
            setEntity((HomeRoomEntity) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
