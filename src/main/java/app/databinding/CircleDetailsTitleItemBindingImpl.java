/*
 * Fills a title row from a CircleDetailsAdapter.TitleState. The item's title and num go into
 * statusText and timeText, its observable joinType and unread-apply text go into subtitleText and
 * countText, and its showManage flag controls which views show. The two observable fields use
 * registration slots 0 and 1; their changes, a new item and invalidateAll each set one bit in
 * mDirtyFlags and request a rebind. executeBindings takes and clears the bits, then rereads and
 * reapplies only the groups whose masks match, so an unread-text change touches only countText.
 * Bits 0x10 and 0x20 exist only within one pass and record which branch of the showManage
 * condition applies.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.together.adapter.CircleDetailsAdapter;

public class CircleDetailsTitleItemBindingImpl extends CircleDetailsTitleItemBinding  {

    /**
     * view_line, an id-only view, gets slot 6 of the seven-slot bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.view_line, 6);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public CircleDetailsTitleItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private CircleDetailsTitleItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots: 0 for unreadApplyNumText, 1 for joinType. Views are picked by
        // mapBindings index, so each cast must line up with its base constructor parameter.
        super(bindingComponent, root, 2
            , (TextView) bindings[3]
            , (TextView) bindings[5]
            , (TextView) bindings[4]
            , (TextView) bindings[2]
            , (TextView) bindings[1]
            , (View) bindings[6]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.titleText.setTag(null);
        this.subtitleText.setTag(null);
        this.countText.setTag(null);
        this.timeText.setTag(null);
        this.statusText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls in every mask used below (0xc, 0xd, 0xe, 0xf), so the first pass reads
                // and applies every value.
                mDirtyFlags = 0x8L;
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
        if (1 == variableId) {
            setItem((CircleDetailsAdapter.TitleState) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItem(@Nullable CircleDetailsAdapter.TitleState Item) {
        this.mItem = Item;
        synchronized(this) {
            // 0x4 is also in every mask, so a new item rereads all three groups and moves both
            // registrations onto its fields.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeItemUnreadApplyNumText((ObservableField<String>) object, fieldId);
            case 1 :
                return onChangeItemJoinType((ObservableField<String>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemUnreadApplyNumText(ObservableField<String> ItemUnreadApplyNumText, int fieldId) {
        // Only property id 0 dirties the binding; any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemJoinType(ObservableField<String> ItemJoinType, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CircleDetailsAdapter.TitleState item = mItem;
        String androidxDatabindingObservableFieldGetItemJoinType = null;
        String itemNum = null;
        String itemTitle = null;
        String itemUnreadApplyNumTextGet = null;
        boolean itemIsShowManage = false;
        boolean isEmptyItemUnreadApplyNumTextGet = false;

        if ((dirtyFlags & 0xfL) != 0) {
            // Title and num are plain values, read only for an item change or full rebind; with a
            // null item both stay null.
            if ((dirtyFlags & 0xcL) != 0 && item != null) {
                // read item.title
                itemTitle = item.getTitle();
                // read item.num
                itemNum = item.getNum();
            }
            if ((dirtyFlags & 0xdL) != 0) {
                ObservableField<String> itemUnreadApplyNumText = null;
                if (item != null) {
                    // read item.unreadApplyNumText
                    itemUnreadApplyNumText = (ObservableField<String>) item.getUnreadApplyNumText();
                    // read item.showManage
                    itemIsShowManage = item.isShowManage();
                }
                // Runs even when the field is null, keeping slot 0 in step with the current item.
                updateRegistration(0, itemUnreadApplyNumText);
                // remember which branch of item.showManage ? ... : false is taken
                if (itemIsShowManage) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
                if (itemUnreadApplyNumText != null) {
                    // read item.unreadApplyNumText.get()
                    itemUnreadApplyNumTextGet = itemUnreadApplyNumText.get();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                ObservableField<String> itemJoinType = null;
                if (item != null) {
                    // read item.joinType
                    itemJoinType = (ObservableField<String>) item.getJoinType();
                }
                updateRegistration(1, itemJoinType);
                if (itemJoinType != null) {
                    // read item.joinType.get()
                    androidxDatabindingObservableFieldGetItemJoinType = itemJoinType.get();
                }
            }
        }
        if ((dirtyFlags & 0x20L) != 0) {
                // read !(item.unreadApplyNumText.get().isEmpty())
                isEmptyItemUnreadApplyNumTextGet = !((itemUnreadApplyNumTextGet) != null ? itemUnreadApplyNumTextGet.isEmpty() : false);
        }
        if ((dirtyFlags & 0xdL) != 0) {

                // read (item.showManage) ? (!(item.unreadApplyNumText.get().isEmpty())) : (false)
                isEmptyItemUnreadApplyNumTextGet = (itemIsShowManage) ? (isEmptyItemUnreadApplyNumTextGet) : (false);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // titleText and subtitleText both follow showManage, which the 0xd block has always
            // read whenever this 0xc block runs.
            ViewBindingAdapters.setVisible(this.titleText, itemIsShowManage);
            ViewBindingAdapters.setVisible(this.subtitleText, itemIsShowManage);
            TextViewBindingAdapter.setText(this.timeText, itemNum);
            TextViewBindingAdapter.setText(this.statusText, itemTitle);
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // Runs for a joinType change alone (0x2) as well as for a new item or a full rebind.
            TextViewBindingAdapter.setText(this.subtitleText, androidxDatabindingObservableFieldGetItemJoinType);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            // countText's text and visibility change together, since both depend on the unread
            // text and on showManage.
            TextViewBindingAdapter.setText(this.countText, itemUnreadApplyNumTextGet);
            ViewBindingAdapters.setVisible(this.countText, isEmptyItemUnreadApplyNumTextGet);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item.unreadApplyNumText
        flag 1 (0x2L): item.joinType
        flag 2 (0x4L): item
        flag 3 (0x8L): null
        flag 4 (0x10L): item.showManage ? !(item.unreadApplyNumText.get().isEmpty()) : false
        flag 5 (0x20L): item.showManage ? !(item.unreadApplyNumText.get().isEmpty()) : false
    flag mapping end*/
}
