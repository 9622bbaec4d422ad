/*
 * Data-binds one home list item to an image and two text views that this class inherits. setItem
 * stores a HomeListState, marks it dirty and requests a rebind. executeBindings later copies the
 * item's cover, tip and name into those views. The dirty bit mask is read and written only while
 * synchronized on this. executeBindings copies the mask and clears it before reading the item, so
 * a change made during a pass asks for another pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;

public class CourseItemBindingImpl extends HomeMeditationRecItemBinding  {

    /**
     * Maps badge_view to slot 4 of the five-slot array built by mapBindings, which is why the
     * constructor can cast surface[4] to an ImageView.
     */
    private static final SparseIntArray IDS_SPARSE;
    static {
        IDS_SPARSE = new SparseIntArray();
        IDS_SPARSE.put(R.id.badge_view, 4);
    }

    private final ConstraintLayout mRootView;

    /**
     * Bit 0x1 means the item changed and bit 0x2 means everything must be rebound. The starting
     * value -1 sets every bit until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    public CourseItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root,
             ViewDataBinding.mapBindings(bindingComponent, root, 5, null, IDS_SPARSE));
    }

    private CourseItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] surface) {
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.utils.widget.ImageFilterView) surface[1]
                , (android.widget.ImageView) surface[4]
                , (android.widget.TextView) surface[3]
                , (android.widget.TextView) surface[2]
                );
        this.filterView.setTag(null);
        this.mRootView = (androidx.constraintlayout.widget.ConstraintLayout) surface[0];
        this.mRootView.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        setRootTag(root);
        // Requests the first rebind before any item is set. With a null item, both texts get null,
        // the cover is null and titleText stays visible.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, so a pending 0x1 bit is dropped. This loses nothing,
                // because executeBindings tests both bits with the one mask 0x3.
                mDirtyFlags = 2L;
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (1 == variableId) {
            setItem((com.evnotra.mindfulness.ui.home.adapter.HomeListAdapter.HomeListState) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setItem(com.evnotra.mindfulness.ui.home.adapter.HomeListAdapter.HomeListState Item) {
        this.adapterItem = Item;
        synchronized(this) {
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
        java.lang.String itemTip = null;
        java.lang.Object itemCover = null;
        com.evnotra.mindfulness.ui.home.adapter.HomeListAdapter.HomeListState adapterItem = this.adapterItem;
        boolean itemTipEmpty = false;
        boolean itemTipIsEmpty = false;
        java.lang.String itemName = null;

        // Tip visibility trace: a null tip gives itemTipIsEmpty false, so itemTipEmpty is true and
        // titleText is shown. An empty tip "" gives true, so the view is hidden. "Calm" gives
        // false, so it is shown with that text.
        if ((dirtyFlags & 0x3L) != 0) {



                if (adapterItem != null) {
                    // read adapterItem.tip
                    itemTip = adapterItem.getTip();
                    // read adapterItem.cover
                    itemCover = adapterItem.getCover();
                    // read adapterItem.name
                    itemName = adapterItem.getName();
                }


                // read adapterItem.tip.isEmpty()
                itemTipIsEmpty = itemTip != null ? itemTip.isEmpty() : false;


                // read adapterItem.tip.isEmpty() ? false : true
                itemTipEmpty = ((itemTipIsEmpty) ? (false) : (true));
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The placeholder colour is read from resources on every pass and handed to
            // loadCircleImage with the cover, which may be null.
            ViewBindingAdapters.loadCircleImage(this.filterView, itemCover, ViewDataBinding.getColorFromResource(filterView, R.color.image_placeholder));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, itemTip);
            ViewBindingAdapters.setVisible(this.titleText, itemTipEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitleText, itemName);
        }
    }
}
