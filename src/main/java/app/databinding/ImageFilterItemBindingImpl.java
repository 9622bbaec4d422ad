/*
 * Binds a HomeListState item to a row with a circular icon, a VIP-visibility image and a label.
 * The icon loads the item's cover with a dark placeholder color, the image in slot 1 is shown or
 * hidden by showVip, and the label shows the name. setItem sets bit 0x1 and invalidateAll sets
 * 0x2. executeBindings takes a snapshot and clears them under the object's lock, then writes all
 * three views whenever either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.R;

public class ImageFilterItemBindingImpl extends ImageFilterItemBinding {

    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // ivVipCrown is mapped only by id, into slot 4, which the constructor hands to the base
        // class as its ImageFilterView.
        sViewsWithIds.put(R.id.ivVipCrown, 4);
    }
    private final ConstraintLayout rootLayout;
    /**
     * The ImageView in slot 1, whose visibility follows the item's showVip flag.
     */
    private final ImageView coverImage;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Read-and-clear in one locked step, so a setItem during the view writes below leaves 0x1
        // set for another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnotra.mindfulness.ui.home.adapter.HomeListAdapter.HomeListState item = mItem;
        boolean itemShowVip = false;
        java.lang.Object itemCover = null;
        java.lang.String itemName = null;

        if ((dirtyFlags & 0x3L) != 0) {

                // With a null item the defaults apply: a null cover with the placeholder color,
                // the slot-1 image set not visible, and the label set to null.
                if (item != null) {
                    // read item.cover
                    itemCover = item.getCover();
                    // read item.name
                    itemName = item.getName();
                    // read item.showVip
                    itemShowVip = item.isShowVip();
                }

                // getColorFromResource resolves image_placeholder_dark through the icon view, and
                // the result is passed as the placeholder color.
                com.evnotra.mindfulness.ui.common.ViewBindingAdapters.loadCircleImage(this.mIvIcon, itemCover, ViewDataBinding.getColorFromResource(this.mIvIcon, R.color.image_placeholder_dark));
                com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.coverImage, itemShowVip);
                TextViewBindingAdapter.setText(this.mTvLabel, itemName);
        }
    }

    public ImageFilterItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: 0 is the root, 1 is the VIP-visibility image, 2 and 3 are the ImageView and
        // TextView given to the base class, and 4 is the id-only ivVipCrown.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ImageFilterItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageFilterView) bindings[4]
            , (ImageView) bindings[2]
            , (TextView) bindings[3]
            );
        this.mIvIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.coverImage = (ImageView) bindings[1];
        this.coverImage.setTag(null);
        this.mTvLabel.setTag(null);
        this.setRootTag(root);
        // The full-invalidation bit makes the first pass write the icon, visibility and label with
        // whatever item is set by then.
        invalidateAll();
    }

    /**
     * @return True if the binding has pending changes.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId)
    {
        // No observable field is registered, so every local field id returns false and no field
        // change causes a rebind.
        switch (localFieldId)
        {
            default:
            return false;
        }
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assignment replaces any pending bits with 0x2, which the 0x3 mask in
                // executeBindings still matches.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    /**
     * @return True if the variable id is the item variable and was set.
     */
    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 1 is taken; a value that is not a HomeListState throws ClassCastException at the
        // cast.
        if (1 == variableId) {
            setItem((com.evnotra.mindfulness.ui.home.adapter.HomeListAdapter.HomeListState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
    public void setItem(com.evnotra.mindfulness.ui.home.adapter.HomeListAdapter.HomeListState Item) {
        this.mItem = Item;
        synchronized(this) {
            // Set under the same lock that executeBindings() reads and clears it under.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }
    // dirty flags: 0x1L marks the item, 0x2L marks a full invalidation
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
