/*
 * Binds one list item to a HomeListAdapter.HomeListState. setItem stores the state and sets dirty
 * bit 0x1, invalidateAll sets bit 0x2, and both request a rebind. executeBindings takes and clears
 * the flags under the lock. If either bit is set, it reads the item's moreText and isShowMoreBg,
 * sets the title text, and tells ViewBindingAdapters.setInvisible whether filterImage is to be
 * hidden. The views and the item field come from HomeMeditationCircleMoreItemBinding and are
 * filled from slots mapped off the root.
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

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.home.adapter.HomeListAdapter;

public class CourseItemBinding extends HomeMeditationCircleMoreItemBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.icon_course, 3);
    }
    @NonNull
    private final ConstraintLayout mRoot;

    public CourseItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a four-slot array that the private constructor reads as follows: slot
        // 0 is the root layout, 1 is filterImage, 2 is title, and 3 is the view with id
        // icon_course, registered in sViewsWithIds.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private CourseItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageFilterView) bindings[1]
            , (ImageView) bindings[3]
            , (TextView) bindings[2]
            );
        // Each mapped view's tag is cleared once it has been picked up. setRootTag then ties this
        // binding to root, and invalidateAll queues the first bind.
        this.filterImage.setTag(null);
        this.mRoot = (ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so it replaces a pending 0x1. executeBindings
                // treats both bits alike through mask 0x3.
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
        // Only id 1, the item, is accepted; any other id returns false.
        if (1 == variableId) {
            setItem((HomeListAdapter.HomeListState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable HomeListAdapter.HomeListState Item) {
        this.item = Item;
        synchronized(this) {
            // The flag is set under the same lock that executeBindings uses to read and clear the
            // flags.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count is 0, so no observable field can trigger a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String itemMoreText = null;
        boolean itemShowMoreBg = false;
        boolean apiVisibleInvisibleBooleanTrueInvisibleInvisible = false;
        com.evnotra.mindfulness.ui.home.adapter.HomeListAdapter.HomeListState item = this.item;

        // Example: after setItem the flags are 0x1, and 0x1 & 0x3 is non-zero, so both blocks run.
        // A null item leaves moreText null and isShowMoreBg false, so title gets null text and
        // setInvisible receives true.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.moreText
                    itemMoreText = item.getMoreText();
                    // read item.isShowMoreBg()
                    itemShowMoreBg = item.isShowMoreBg();
                }
            // filterImage is flagged invisible exactly when the item does not ask for the more
            // background.
            apiVisibleInvisibleBooleanTrueInvisibleInvisible = !(itemShowMoreBg);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setInvisible(this.filterImage, apiVisibleInvisibleBooleanTrueInvisibleInvisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, itemMoreText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
