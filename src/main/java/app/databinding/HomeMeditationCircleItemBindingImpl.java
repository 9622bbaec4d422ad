/*
 * Binds a HomeListState item to a circular list row with three views. The item's cover goes into
 * the avatar through loadCircleImage with a placeholder color, its VIP flag shows or hides the
 * icon, and its name fills the name text. setItem or setVariable store the item, set a dirty bit
 * and request a rebind. executeBindings later reads and clears the bits under the object's lock
 * and pushes the values to the views. The constructor ends with invalidateAll so that the first
 * pass writes every view.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HomeMeditationCircleItemBindingImpl extends HomeItemBindingBase  {

    /**
     * Maps the one view that has an id but no binding expression, info_text17, to slot 4 of the
     * bindings array.
     */
    private static final android.util.SparseIntArray ITEM_KEYS_SPARSE_ARRAY;
    static {
        ITEM_KEYS_SPARSE_ARRAY = new android.util.SparseIntArray();
        ITEM_KEYS_SPARSE_ARRAY.put(R.id.info_text17, 4);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    @NonNull
    private final android.widget.ImageView iconView;

    public HomeMeditationCircleItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills an array of 5 slots from the root, with slot 0 as the root layout; the
        // private constructor below casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, ITEM_KEYS_SPARSE_ARRAY));
    }
    private HomeMeditationCircleItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views; setRootTag then ties the root
        // to this binding.
        this.avatar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.iconView = (android.widget.ImageView) bindings[2];
        this.iconView.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Marks a full rebind, so the first executeBindings writes all three views even when no
        // item has been set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment replaces any pending bits with the full-invalidation bit 0x2,
                // which the 0x3 mask in executeBindings still matches.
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
        // Only variable id 1, the item, is accepted. Any other id returns false and changes
        // nothing, and a value that is not a HomeListState throws ClassCastException at the cast.
        if (1 == variableId) {
            setItem((com.evnotra.mindfulness.ui.home.adapter.HomeListAdapter.HomeListState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable com.evnotra.mindfulness.ui.home.adapter.HomeListAdapter.HomeListState Item) {
        this.item = Item;
        synchronized(this) {
            // Bit 0x1 is set under the same lock that executeBindings uses to read and clear the
            // flags, so a change made during a pass is kept for the next one.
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
        // Copying and then zeroing the flags inside the lock means a setter that runs while the
        // views are written queues a fresh rebind and is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Object itemCoverUrl = null;
        boolean itemIsVip = false;
        java.lang.String itemTitle = null;
        com.evnotra.mindfulness.ui.home.adapter.HomeListAdapter.HomeListState item = this.item;

        if ((dirtyFlags & 0x3L) != 0) {



                // With a null item the defaults stay: a null cover with the placeholder color, the
                // icon set not visible, and the name text set to null.
                if (item != null) {
                    itemCoverUrl = item.getCover();
                    itemTitle = item.getName();
                    itemIsVip = item.isShowVip();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.loadCircleImage(this.avatar, itemCoverUrl, androidx.databinding.ViewDataBinding.getColorFromResource(this.avatar, R.color.image_placeholder));
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.iconView, itemIsVip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, itemTitle);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
