/*
 * Binds one import-guide list row: an ImportGuideState item set through setItem or setVariable is
 * written into two text views the next time executeBindings runs. Pending changes live in a bit
 * mask guarded by the binding's own lock. setItem and invalidateAll raise bits and request a
 * rebind, and executeBindings takes and clears them before it reads the item. The constructor ends
 * with invalidateAll, so the first pass writes the texts even when no item was set.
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
import com.evnotra.mindfulness.ui.home.adapter.MeditationCourseAdapter;
import com.evnotra.mindfulness.ui.videomanagement.entity.AudioStateEntity;

public class AudioCourseItemBinding extends CourseImportGuideItemBinding {

    /**
     * Gives the two views found by id, rather than by binding tag, their slots 3 and 4 in the
     * five-slot array the constructor reads.
     */
    private static final SparseIntArray sViewsWithIds;

    @Nullable
    private final ConstraintLayout mboundView0;

    // represents bitLong indicating if binding has dirty fields
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flCourseContainer, 3);
        sViewsWithIds.put(R.id.view_divider, 4);
    }

    public AudioCourseItemBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root, slots 1 and 2 are the two text views, and slots 3 and 4 come from
        // sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private AudioCourseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[3]
                , (TextView) bindings[1]
                , (TextView) bindings[2]
                , (View) bindings[4]
                );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 1 is handled; a value of another type for it fails on the cast, and any other id
        // returns false.
        if (1 == variableId) {
            setItem((MeditationCourseAdapter.ItemState.ImportGuideState) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched, so field changes never trigger a rebind.
        return false;
    }

    public void setItem(@Nullable MeditationCourseAdapter.ItemState.ImportGuideState Item) {
        // The item is stored before the flag is raised, so the next executeBindings reads the new
        // value.
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        AudioStateEntity ItemGetAudioState = null;
        String ItemGetAudioStateGetName = null;
        String ItemGetTitle = null;

        // Reading and zeroing the flags in one locked step means a setItem that arrives during
        // this pass raises a fresh bit and gets its own pass.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MeditationCourseAdapter.ItemState.ImportGuideState Item = mItem;
        // The mask 0x3 covers both bits; after the constructor the flags are 0x2, 0x2 & 0x3 = 2,
        // so the texts are written.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null item leaves both strings null, and a null guide language leaves the name
                // null, so the views are set to null rather than left unchanged.
                if (Item != null) {
                    // read Item.getTitle()
                    ItemGetTitle = Item.getTitle();
                    // read Item.getGuideLanguage()
                    ItemGetAudioState = Item.getGuideLanguage();
                }


                if (ItemGetAudioState != null) {
                    // read Item.getGuideLanguage().getName()
                    ItemGetAudioStateGetName = ItemGetAudioState.getName();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // titleText receives the guide language's name, while subtitleText receives the item
            // title.
            TextViewBindingAdapter.setText(this.titleText, ItemGetAudioStateGetName);
            TextViewBindingAdapter.setText(this.subtitleText, ItemGetTitle);
        }
    }
}
