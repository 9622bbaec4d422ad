/*
 * Concrete binding for a local video list item that shows a VideoState's name and duration text in
 * two text views. The constructor maps six view slots, hands five to VideoLocalBinding and keeps
 * slot 0 as the root. setState stores the state and marks bit 0x1, and invalidateAll marks 0x2.
 * executeBindings runs once the data-binding runtime handles requestRebind, and it copies both
 * strings when either bit is set.
 */
package app.databinding;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.evnotra.mindfulness.R;

public class VideoLocalItemBinding extends VideoLocalBinding {

    /**
     * Slots 0, 1 and 2 are absent here: the root, titleText and timeText are found through tags,
     * which are then cleared.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.v_line, 3);
        sViewsWithIds.put(R.id.iv_poster, 4);
        sViewsWithIds.put(R.id.tv_size, 5);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // dirty flag
    private  long mDirtyFlags = -1L;

    public VideoLocalItemBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull android.view.View root) {
        // Six slots: 0 is the root, 1 is titleText, 2 is timeText, and 3 to 5 come from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private VideoLocalItemBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order, so slot 2
        // (timeText) is passed before slot 1 (titleText).
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.timeText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Marks 0x2, so the first executeBindings fills both text views, even with a null state.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any other variable id returns false and changes nothing.
        if (1 == variableId) {
            setState((com.evnotra.mindfulness.ui.videomanagement.adapter.VideoLocalAdapter.VideoState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setState(@Nullable com.evnotra.mindfulness.ui.videomanagement.adapter.VideoLocalAdapter.VideoState State) {
        this.videoState = State;
        synchronized(this) {
            // OR-ing keeps a pending 0x2. A setState right after construction leaves the flags at
            // 0x3, and one pass handles both bits.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Both strings start null and stay null when videoState is null, so a null state clears
        // the two text views on the next pass.
        java.lang.String stateTimeText = null;
        java.lang.String stateName = null;
            com.evnotra.mindfulness.ui.videomanagement.adapter.VideoLocalAdapter.VideoState videoState = this.videoState;


            // 0x3 covers both a state change (0x1) and a full rebind (0x2). After construction the
            // flags are 0x2, and 0x2 & 0x3 is 0x2, so the texts are read from the current state.
            if ((dirtyFlags & 0x3L) != 0) {

                    if (videoState != null) {
                        // read videoState.name
                        stateName = videoState.getName();
                        // read videoState.getTimeText()
                        stateTimeText = videoState.getDurationText();
                    }
            }
        if ((dirtyFlags & 0x3L) != 0) {

            // TextViewBindingAdapter.setText leaves the view untouched when the new text has the
            // same content as the current text.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, stateTimeText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, stateName);
        }
    }
}
