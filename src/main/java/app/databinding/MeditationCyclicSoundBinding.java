/*
 * Concrete data binding for the cyclic sound meditation screen. It collects the layout's views
 * into an array, hands them to the MeditationCyclicSoundActivityBinding base, and wires one click
 * listener. invalidateAll marks dirty bit 0x2, which makes executeBindings install the back
 * listener. setActivity marks bit 0x1 and only stores the activity, which the listener reads at
 * click time before calling its onBackPressed.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.evnotra.mindfulness.R;

public class MeditationCyclicSoundBinding extends MeditationCyclicSoundActivityBinding implements com.evnotra.mindfulness.generated.callback.OnClickListener.Listener {

    /**
     * Maps each layout view id to its slot in the bindings array. Slots 0 and 1 are absent from
     * the map, so the root and the view in slot 1 are found by their binding tags instead.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.cyclic_bg_layout, 2);
        sViewsWithIds.put(R.id.cyclic_bg_text, 3);
        sViewsWithIds.put(R.id.cyclic_bg_image, 4);
        sViewsWithIds.put(R.id.cyclic_bg_name_text, 5);
        sViewsWithIds.put(R.id.cyclic_close_image, 6);
        sViewsWithIds.put(R.id.cyclic_obj_layout, 7);
        sViewsWithIds.put(R.id.cyclic_obj_text, 8);
        sViewsWithIds.put(R.id.cyclic_obj_name_text, 9);
        sViewsWithIds.put(R.id.cyclic_background_close_image, 10);
        sViewsWithIds.put(R.id.cyclic_frequency_layout, 11);
        sViewsWithIds.put(R.id.cyclic_frequency_value_text, 12);
        sViewsWithIds.put(R.id.cyclic_frequency_name_text, 13);
        sViewsWithIds.put(R.id.cyclic_frequency_text, 14);
        sViewsWithIds.put(R.id.cyclic_frequency_image, 15);
        sViewsWithIds.put(R.id.cyclic_sound_recycler_view, 16);
        sViewsWithIds.put(R.id.audio_title_text, 17);
    }
    // views
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback1;

    /**
     * Starts with every bit set, but the constructor's invalidateAll call replaces it with 0x2.
     */
    private long mDirtyFlags = -1L;

    public MeditationCyclicSoundBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an 18-slot array, indices 0 to 17, which covers the largest slot, 17,
        // in sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 18, null, sViewsWithIds));
    }
    private MeditationCyclicSoundBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[17]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[12]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (androidx.appcompat.widget.LinearLayoutCompat) bindings[16]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[10]
            , (android.widget.ImageView) bindings[6]
            , (com.yanzhenjie.recyclerview.SwipeRecyclerView) bindings[15]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[13]
        );
        // Once the views are collected, their binding tags are cleared, and setRootTag then stores
        // this binding on the root.
        this.backImage.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Source id 1 is passed back to _internalCallbackOnClick, which is the only click callback
        // this class handles.
        mCallback1 = new com.evnotra.mindfulness.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only variable id 1 is accepted, and it is routed to setActivity. A value of another type
        // throws ClassCastException, and any other id returns false with nothing stored.
        if (1 == variableId) {
            setActivity((com.evnotra.mindfulness.ui.meditation.MeditationCyclicSoundActivity) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Uses assignment, not OR, so any earlier pending bits are replaced by 0x2 alone.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public void setActivity(com.evnotra.mindfulness.ui.meditation.MeditationCyclicSoundActivity Activity) {
        this.activity = Activity;
        synchronized(this) {
            // executeBindings acts only on 0x2. So after setActivity, dirtyFlags is 0x1, 0x1 & 0x2
            // is 0, and no view is touched.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared together under the lock, so a change made during the view
        // updates sets fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.backImage.setOnClickListener(mCallback1);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Copied to a local so the null check and the call use the same reference even if
        // setActivity runs between them; a click with no activity set does nothing.
        com.evnotra.mindfulness.ui.meditation.MeditationCyclicSoundActivity activity = this.activity;
        if (activity != null) {
            activity.onBackPressed();
        }
    }

    @Override
    public boolean hasPendingBindings() {
        // True while any bit remains set, for example 0x2 from the constructor until the first
        // executeBindings.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
