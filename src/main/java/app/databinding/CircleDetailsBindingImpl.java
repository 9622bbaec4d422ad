/*
 * Binds one circle-details header item to a row of four views: an avatar image, a name view whose
 * visibility follows the circle's recommend text, a text view showing the title, and a body text
 * view showing HTML-rendered recommendation text. setItem and invalidateAll only set a dirty bit
 * under the object lock and request a rebind. Later, executeBindings takes and clears those bits
 * under the same lock, reads item.circle null-safely, and writes every view in one pass. Both
 * bits, 0x1 for the item and 0x2 for a full invalidation, trigger the same full refresh.
 */
package app.databinding;

import android.view.View;

public class CircleDetailsBindingImpl extends CircleDetailsItemBinding  {

    /**
     * A null map means mapBindings gets no id-to-slot table, so every bound view is found through
     * the layout's binding tags.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CircleDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Five slots are used: slot 0 is the root ConstraintLayout and slots 1 to 4 are the views
        // handed to the superclass.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }
    private CircleDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable object is tracked, which is why onFieldChange can
        // always return false.
        super(bindingComponent, root, 0
            , (com.makeramen.roundedimageview.RoundedImageView) bindings[1]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        // Each view's tag is reset to null once mapping is done, so the tag used to locate it no
        // longer stays on the view.
        this.imageAvatar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textName.setTag(null);
        this.textDate.setTag(null);
        this.textBody.setTag(null);
        setRootTag(root);
        // Called in the constructor so the first frame is bound even if setItem is never called;
        // with a null item every view gets null values.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment, not OR: any pending bit is replaced by 0x2, and that is still
                // enough because executeBindings tests the mask 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true before the first bind, because the field starts as all ones.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Id 1 is the only variable. Any other id returns false, which tells the caller the value
        // was not applied.
        if (1 == variableId) {
            setItem((com.evnotra.mindfulness.ui.together.adapter.CircleDetailsAdapter.HeaderState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(com.evnotra.mindfulness.ui.together.adapter.CircleDetailsAdapter.HeaderState Item) {
        this.mItem = Item;
        synchronized(this) {
            // Set under the lock that executeBindings uses to read and clear, so a set made during
            // a bind either ends up in that snapshot or stays set for the next pass.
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
            // Taking and clearing the bits together means a later setItem sets a fresh bit and
            // requests another rebind, and no update is lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnotra.mindfulness.ui.together.adapter.CircleDetailsAdapter.HeaderState item = this.mItem;
        boolean itemCircleRecommendEmpty = false;
        android.text.Spanned itemCircleCustomRecommendHtmlFromHtmlItemCircleCustomRecommendHtml = null;
        java.lang.String itemCircleRecommend = null;
        java.lang.String itemCircleTitle = null;
        com.evnotra.mindfulness.ui.together.entity.CircleEntity itemCircle = null;
        java.lang.String itemCircleCustomRecommendHtml = null;
        java.lang.String itemCirclePic = null;

        // Either bit starts a full read. For example, 0x2 from invalidateAll gives 0x2 & 0x3 = 2,
        // which is nonzero.
        if ((dirtyFlags & 0x3L) != 0) {



                if (item != null) {
                    // read item.circle
                    itemCircle = item.getCircle();
                }


                // If the item or its circle is null, all four strings stay null. recommendEmpty
                // then stays false, so the name view is shown, and fromHtml is skipped, so the
                // body receives null.
                if (itemCircle != null) {
                    // read item.circle.recommend
                    itemCircleRecommend = itemCircle.getRecommend();
                    // read item.circle.pic
                    itemCirclePic = itemCircle.getPic();
                    // read item.circle.custom_recommend_html
                    itemCircleCustomRecommendHtml = itemCircle.getCustom_recommend_html();
                    // read item.circle.title
                    itemCircleTitle = itemCircle.getTitle();
                }


                // read item.circle.recommend.empty
                itemCircleRecommendEmpty = (itemCircleRecommend != null) ? itemCircleRecommend.isEmpty() : false;


                // read android.text.Html.fromHtml(itemCircle.custom_recommend_html)
                itemCircleCustomRecommendHtmlFromHtmlItemCircleCustomRecommendHtml = (itemCircleCustomRecommendHtml != null) ? android.text.Html.fromHtml(itemCircleCustomRecommendHtml) : null;
        }
        // This uses the same mask as the read block, so views are written only after a fresh read.
        if ((dirtyFlags & 0x3L) != 0) {

            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.loadImage(this.imageAvatar, itemCirclePic, 0);
            // The view is hidden only when recommend is exactly the empty string. A null recommend
            // leaves it visible.
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.textName, !itemCircleRecommendEmpty);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDate, itemCircleTitle);
            // A Spanned is passed in so the styling parsed from the HTML is kept in the text view.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textBody, itemCircleCustomRecommendHtmlFromHtmlItemCircleCustomRecommendHtml);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
    flag mapping end*/
}
