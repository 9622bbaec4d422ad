/*
 * Concrete binding that writes a GuideItem's name into the title view and its description into the
 * subtitle view. setItem sets dirty bit 1 and invalidateAll sets bit 2, and both request a rebind.
 * executeBindings clears the flags under the lock and rewrites both texts whenever either bit was
 * set. The image and divider are located for callers but never written here.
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
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.shortcut.adapter.SelectGuideLanguageAdapter;

public class SelectGuideLanguageCourseItemBindingImpl extends SelectGuideLanguageCourseItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 3 and 4 of the bindings array are filled by id lookup for the image and the
        // divider.
        sViewsWithIds.put(R.id.image_first, 3);
        sViewsWithIds.put(R.id.divider, 4);
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    private long mDirtyFlags;

    public SelectGuideLanguageCourseItemBindingImpl(@Nullable DataBindingComponent component, @NonNull View view) {
        // Five slots: 0 is the root, 1 and 2 are the text views, and 3 and 4 are the id-mapped
        // image and divider.
        this(component, view, mapBindings(component, view, 5, null, sViewsWithIds));
    }

    private SelectGuideLanguageCourseItemBindingImpl(DataBindingComponent component, View v, Object[] objects) {
        // Slot 2 becomes titleText and slot 1 becomes subtitleText.
        super(component, v, 0, (ImageView) objects[3], (TextView) objects[2], (TextView) objects[1],
                (View) objects[4]);
        // All bits are set until invalidateAll narrows them to the full-rebind bit at the end of
        // this constructor.
        this.mDirtyFlags = -1L;
        this.mboundView0 = (ConstraintLayout) objects[0];
        this.mboundView0.setTag(null);
        this.subtitleText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(v);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so nothing is observed and a field change never marks this
        // binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Id 1 is the only variable this binding takes. Any other id returns false, telling the
        // caller the value was not used.
        if (1 == variableId) {
            this.setItem((SelectGuideLanguageAdapter.GuideItem) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    public void setItem(@Nullable SelectGuideLanguageAdapter.GuideItem g) {
        this.item = g;
        synchronized (this) {
            // Sets bit 1 only; a still-pending bit from invalidateAll stays set, and both are
            // consumed in the same pass.
            this.mDirtyFlags |= 1L;
        }
        this.notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SelectGuideLanguageAdapter.GuideItem guideItem = this.item;
        String name;
        String desc;
        // Mask 3 joins the item bit and the full-rebind bit. When the item is null, both strings
        // stay null.
        if ((dirtyFlags & 3) != 0L && guideItem != null) {
            name = guideItem.getName();
            desc = guideItem.getDesc();
        } else {
            name = null;
            desc = null;
        }

        // Both texts are always written together, so binding a null item clears the title and the
        // subtitle at once.
        if ((dirtyFlags & 3) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, desc);
            TextViewBindingAdapter.setText(this.titleText, name);
        }
    }


}
