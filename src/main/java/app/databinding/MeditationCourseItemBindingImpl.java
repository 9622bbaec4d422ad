/*
 * Data-binding implementation that shows one course item's cover, tip and name. setItem or
 * setVariable stores the item, sets a dirty bit and asks for a rebind. executeBindings later reads
 * and clears the dirty bits under a lock, then pushes the item's values into the views.
 * mDirtyFlags is shared between callers that set variables and the pass that runs the bindings, so
 * every read or write of it is done inside synchronized(this).
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.home.adapter.MeditationCourseAdapter;

public class MeditationCourseItemBindingImpl extends CourseStateItemBinding {

    /**
     * Maps view ids to slots in the bindings array that mapBindings fills. playIcon is placed at
     * slot 4, and the other slots are filled by mapBindings from the layout itself.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.playIcon, 4);
    }
    @NonNull
    private final ConstraintLayout rootView;

    public MeditationCourseItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 5 slots, 0 to 4. The private constructor then casts those
        // slots into the typed fields.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private MeditationCourseItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the cover image, 4 is playIcon, 3 and 2 are text views, and slot 0 is the
        // root. This zero is the count of observable local fields, and it matches onFieldChange
        // returning false.
        super(bindingComponent, root, 0
            , (ImageFilterView) bindings[1]
            , (ImageView) bindings[4]
            , (TextView) bindings[3]
            , (TextView) bindings[2]
            );
        // These setTag(null) calls clear the tags that were used to find the views during mapping,
        // so those tags are not left on the views.
        this.imageFilter.setTag(null);
        this.rootView = (ConstraintLayout) bindings[0];
        this.rootView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        // Links the root to this binding so that it can be looked up from the view, then marks
        // everything dirty so the first pass binds all views.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 forces a full rebind on the next executeBindings, even when no item was
                // ever set.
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
        // Only variable id 1 is handled here. Any other id returns false, so the caller knows this
        // binding does not use that variable.
        if (1 == variableId) {
            setItem((MeditationCourseAdapter.ItemState.CourseState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable MeditationCourseAdapter.ItemState.CourseState Item) {
        this.mItem = Item;
        synchronized(this) {
            // The bit is OR-ed in under the lock so a pending 0x2 is not lost. After construction
            // and then setItem, mDirtyFlags is 0x3.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returning false means no observable field change ever triggers a rebind. Views update
        // only through setItem or invalidateAll.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared together under the lock, so a setItem that arrives
        // during binding sets a fresh bit and triggers another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MeditationCourseAdapter.ItemState.CourseState item = mItem;
        boolean itemTipVisible = false;
        String itemTip = null;
        String itemCover;
        String itemName;

        // The mask 0x3 covers both bits, so values are read when the item changed or when a full
        // rebind was requested. With a null item, the tip, cover and name are all null.
        if ((dirtyFlags & 0x3L) != 0) {
                if (item != null) {
                    itemTip = item.getTip();
                    itemCover = item.getCover();
                    itemName = item.getName();
                } else {
                    itemCover = null;
                    itemName = null;
                }

                // a null tip counts as not empty, so the tip view stays visible
                if (itemTip != null) {
                    itemTipVisible = itemTip.isEmpty();
                }
                // This inversion makes the tip visible unless it is an empty string. For example,
                // a tip of "" gives true and then false, so the view is hidden, while "New" gives
                // false and then true.
                itemTipVisible = !itemTipVisible;
            } else {
                itemCover = null;
                itemName = null;
            }
        // The tip goes into titleText, and its visibility follows itemTipVisible. The name goes
        // into subtitleText, and the cover is loaded with colorCardBackground as its color
        // argument.
        if ((dirtyFlags & 0x3L) != 0) {
            ViewBindingAdapters.loadCircleImage(this.imageFilter, itemCover, getColorFromResource(this.imageFilter, R.color.colorCardBackground));
            TextViewBindingAdapter.setText(this.titleText, itemTip);
            ViewBindingAdapters.setVisible(this.titleText, itemTipVisible);
            TextViewBindingAdapter.setText(this.subtitleText, itemName);
        }
    }
    // bit 0x1: item changed, bit 0x2: full rebind requested
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
