/*
 * Binds the room selection screen to a RoomSelectActivity. The activity's emptyState
 * ObservableBoolean decides the visibility of the list, titleText and emptyText, and taps on
 * backIcon and emptyText call back into the activity. setActivity, changes to emptyState and
 * invalidateAll set bits in mDirtyFlags and request a rebind. executeBindings reads and clears
 * those bits under the lock and then applies them to the views. Each pass that reads emptyState
 * moves observation to the current activity's flag.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.recyclerview.widget.RecyclerView;

import com.evnotra.mindfulness.BR;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.room.RoomSelectActivity;

public class RoomSelectBinding extends ActivityRoomSelectBinding implements OnClickListener.Listener {
    private static final SparseIntArray sViewIds = new SparseIntArray();
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener2;
    private final View.OnClickListener clickListener1;
    /**
     * Bit 0x1 marks emptyState changed, 0x2 a new activity, and 0x4 a full rebind that also
     * installs click listeners.
     */
    private long mDirtyFlags = -1L;

    static {
        // Only titleText is listed, at slot 5; the private constructor reads the other slots by
        // index.
        sViewIds.put(R.id.titleText, 5);
    }

    public RoomSelectBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewIds));
    }

    private RoomSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot is declared, and executeBindings uses it for emptyState.
        super(bindingComponent, root, 1, (ImageView) bindings[1], (RecyclerView) bindings[3], (TextView) bindings[4], (TextView) bindings[2],
                (TextView) bindings[5]);
        this.backIcon.setTag((Object) null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.list.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.emptyText.setTag((Object) null);
        setRootTag(root);
        // 1 and 2 are the sourceId values handled in _internalCallbackOnClick: 1 goes back, 2
        // submits the selection.
        this.clickListener2 = new com.evnotra.mindfulness.generated.callback.OnClickListener(this, 2);
        this.clickListener1 = new com.evnotra.mindfulness.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onSelectedChanged((ObservableBoolean) object, fieldId);
        }
        return false;
    }

    private boolean onSelectedChanged(ObservableBoolean object, int fieldId) {
        // Only a whole-value change marks the binding dirty; ObservableBoolean.set reports with
        // BR._all.
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            setActivity((RoomSelectActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks only bit 0x2, so the next pass re-reads emptyState and its registration without
     * reinstalling listeners.
     */
    public void setActivity(@Nullable RoomSelectActivity Activity) {
        this.activity = Activity;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RoomSelectActivity ac = activity;
        boolean selectedGetToBoolean2 = false;
        boolean selectedGetToBoolean = false;
        ObservableBoolean selected = null;


        // With no activity or no emptyState, selectedGetToBoolean2 stays false, so list and
        // emptyText get true and titleText gets false.
        if ((dirtyFlags & 0x7L) != 0) {


            if (ac != null) {
                // read activity.emptyState
                selected = ac.getEmptyState();
            }
            // Registers slot 0 on the current flag, or clears it when null, so only this
            // activity's emptyState triggers rebinds.
            updateRegistration(0, selected);

            if (selected != null) {
                // read activity.emptyState.get()
                selectedGetToBoolean2 = selected.get();
            }


            // read !activity.getEmptyState().get()
            selectedGetToBoolean = !selectedGetToBoolean2;
        }
        // Click listeners are attached only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {

            this.backIcon.setOnClickListener(this.clickListener1);
            this.emptyText.setOnClickListener(this.clickListener2);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            ViewBindingAdapters.setVisible(this.list, selectedGetToBoolean);
            ViewBindingAdapters.setVisible(this.titleText, selectedGetToBoolean2);
            ViewBindingAdapters.setVisible(this.emptyText, selectedGetToBoolean);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // A tap on backIcon (1) calls onBackPressed and a tap on emptyText (2) calls
        // submitSelection; without an activity nothing happens.
        switch (sourceId) {
            case 1: {
                ComponentActivity activity = this.activity;

                if (activity != null) {
                    activity.onBackPressed();
                }
                break;
            }
            case 2: {

                RoomSelectActivity activity = this.activity;
                if (activity != null) {
                    activity.submitSelection();
                }
                break;
            }
        }
    }
}
