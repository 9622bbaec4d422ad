/*
 * Connects an AudioStateEntity to two text views of an audio player layout and uses a bit mask to
 * track what needs rebinding. The constructor maps the layout's views into a ten-slot array and
 * hands them to AudioPlayerBinding. It then calls invalidateAll, so the first pass always runs.
 * setAudioState raises bit 0 and requests a rebind. executeBindings later takes and clears the
 * mask under a lock and copies the entity's name and duration text into the views.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class AudioStateBinding extends AudioPlayerBinding {

    /**
     * Maps each listed view ID to its slot in the bindings array. Slots 0 to 2 (the root and the
     * two text views) are not listed here.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.overlay_view, 3);
        sViewsWithIds.put(R.id.cover_image, 4);
        sViewsWithIds.put(R.id.container_6, 5);
        sViewsWithIds.put(R.id.share_button, 6);
        sViewsWithIds.put(R.id.favorite_button, 7);
        sViewsWithIds.put(R.id.more_button, 8);
        sViewsWithIds.put(R.id.control_barrier, 9);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public AudioStateBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private AudioStateBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.Barrier) bindings[9]
            , (android.widget.FrameLayout) bindings[5]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.view.View) bindings[3]
            );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tags on the root and both text views once mapping has located them.
        this.rootLayout.setTag(null);
        this.titleText.setTag(null);
        this.artistText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns bit 1 rather than ORing it in, so a pending bit 0 is dropped. That is
                // harmless because executeBindings treats either bit under the 0x3 mask the same
                // way.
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
        // Variable ID 1 is the only one accepted here. Any other ID returns false, so the caller
        // knows it was not applied.
        if (1 == variableId) {
            setAudioState((com.evnotra.mindfulness.ui.videomanagement.entity.AudioStateEntity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setAudioState(@Nullable com.evnotra.mindfulness.ui.videomanagement.entity.AudioStateEntity AudioState) {
        // The field is stored before the flag is raised, so the rebind that the flag triggers
        // reads the new entity.
        this.audioState = AudioState;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here is observed field by field, so this path never triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and reset happen together under the lock. A setAudioState arriving
            // afterwards sets a fresh bit and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnotra.mindfulness.ui.videomanagement.entity.AudioStateEntity AudioState = audioState;
        java.lang.String audioStateGetName = null;
        java.lang.String audioStateGetDurationText = null;

        if ((dirtyFlags & 0x3L) != 0) {


                // With a null entity both strings stay null and the views are left without text.
                // Example: after setAudioState the mask is 0x1, 0x1 & 0x3 is nonzero, and both
                // getters are read.
                if (AudioState != null) {
                    // read audioState.getName()
                    audioStateGetName = AudioState.getName();
                    // read audioState.getDurationText()
                    audioStateGetDurationText = AudioState.getDurationText();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, audioStateGetDurationText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.artistText, audioStateGetName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): audioState
        flag 1 (0x2L): null
    flag mapping end*/
}
