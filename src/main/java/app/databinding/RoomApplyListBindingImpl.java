/*
 * Binds a room application list screen to its activity. The activity supplies an observable empty
 * flag that drives the visibility of the list and the title text, and a click on the image calls
 * the activity's onBackPressed. setActivity, invalidateAll and changes to the observed flag each
 * set a dirty bit. executeBindings clears the bits under the lock, re-registers the current flag
 * and applies visibility.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.ComponentActivity;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.generated.callback.OnClickListener;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.room.RoomApplyListActivity;
import com.evnotra.mindfulness.widget.lrecyclerview.LRecyclerViewEx;

public class RoomApplyListBindingImpl extends RoomApplyListBinding implements OnClickListener.Listener {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // title_text has no binding expression, so this table places it at slot 4; the other four
        // slots are found through tags.
        sViewsWithIds.put(R.id.title_text, 4);
    }

    /**
     * Built once in the constructor and attached to imageView on a full rebind; its id 1 reaches
     * _internalCallbackOnClick as sourceId.
     */
    @Nullable
    private final View.OnClickListener mCallback3;
    @NonNull
    private final ConstraintLayout mboundView0;
    // bit 0: activity's empty state, bit 1: activity, bit 2: full rebind
    private long mDirtyFlags;

    public RoomApplyListBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        this(component, view, mapBindings(component, view, 5, null, sViewsWithIds));
    }

    private RoomApplyListBindingImpl(DataBindingComponent component, View v, Object[] objects) {
        // The count 1 reserves one observable slot, slot 0, for the activity's empty flag.
        super(component, v, 1, (ImageView) objects[1], (LRecyclerViewEx) objects[2], (TextView) objects[3],
                (TextView) objects[4]);
        this.mDirtyFlags = -1L;
        this.imageView.setTag(null);
        this.mboundView0 = (ConstraintLayout) objects[0];
        this.mboundView0.setTag(null);
        this.recyclerView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(v);
        // Created before the rebind request, so it exists when the first executeBindings installs
        // it.
        this.mCallback3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 is ever registered, so every other slot is ignored.
        switch (localFieldId) {
            case 0:
                return this.onChangeActivityEmpty((ObservableBoolean) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeActivityEmpty(ObservableBoolean emptyState, int fieldId) {
        switch (fieldId) {
            // Field id 0 means the whole observable changed, which is what ObservableBoolean
            // reports on set. Returning true lets the framework schedule a rebind.
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1;
                }
                return true;
            default:
                return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        if (1 == variableId) {
            this.setActivity((RoomApplyListActivity) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void setActivity(@Nullable RoomApplyListActivity roomApplyListActivity) {
        this.activity = roomApplyListActivity;
        synchronized (this) {
            // Bit 1 marks the activity as replaced.
            this.mDirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        ObservableBoolean emptyState = null;
        boolean isEmpty = false;
        boolean emptyVisible = false;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RoomApplyListActivity activity = this.activity;
        boolean listVisible;
        // Mask 7 covers all three bits, so a flag change, a new activity or a full rebind each
        // recompute visibility.
        if ((dirtyFlags & 7) != 0L) {
            if (activity != null) {
                // A null activity leaves emptyState null, so isEmpty stays false and the list is
                // shown.
                emptyState = activity.getEmptyState();
            }

            // Re-registers slot 0 against the current flag, so a new activity's flag is observed
            // from now on; passing null drops the old observation.
            this.updateRegistration(0, emptyState);
            if (emptyState != null) {
                isEmpty = emptyState.get();
            }

            // The two values are always opposite. For example, isEmpty true gives the list false
            // and titleText true.
            emptyVisible = isEmpty;
            listVisible = !isEmpty;
        } else {
            listVisible = false;
        }

        // Only a full rebind installs the listener, since mCallback3 never changes.
        if ((dirtyFlags & 4) != 0L) {
            this.imageView.setOnClickListener(this.mCallback3);
        }

        if ((dirtyFlags & 7) != 0L) {
            ViewBindingAdapters.setVisible(this.recyclerView, listVisible);
            ViewBindingAdapters.setVisible(this.titleText, emptyVisible);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg) {
        // Reads the field at click time, so the latest activity receives the call, and with no
        // activity set the click does nothing. sourceId is not checked because only one callback
        // exists.
        ComponentActivity activity = this.activity;
        if (activity != null) {
            activity.onBackPressed();
        }
    }
}
