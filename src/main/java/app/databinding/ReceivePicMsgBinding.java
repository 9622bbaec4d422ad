/*
 * Binds a ReceivePicMsgData item to the avatar, time, name and content views declared in
 * ItemReceivePicMsgBinding. setData or setVariable marks a dirty bit and requests a rebind.
 * executeBindings later takes and clears those bits under a lock, walks data.chatRecord with its
 * quote and record through null checks, and pushes the results through binding adapters. The
 * picture view is mapped but never written here.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.lib.utilandview.view.CircleImageView;
import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.room.entity.NewChatRecord;
import com.evnotra.mindfulness.ui.room.entity.Quote;
import com.evnotra.mindfulness.ui.room.entity.ReceivePicMsgData;
import com.evnotra.mindfulness.ui.room.entity.Record;

public class ReceivePicMsgBinding extends ItemReceivePicMsgBinding  {

    /**
     * Maps the one view that has an ID but no binding tag to slot 5, after the tagged slots 0 to
     * 4.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.picture_view, 5);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Bit 0x1 means data changed and bit 0x2 means a full refresh; the initial -1 is replaced by
     * invalidateAll in the constructor.
     */
    private long mDirtyFlags = -1L;

    public ReceivePicMsgBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a six-slot array from the view tree, using view tags for slots 0 to 4
        // and sViewsWithIds for slot 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ReceivePicMsgBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0,
                (CircleImageView) bindings[2],
                (ImageFilterView) bindings[5],
                (TextView) bindings[1],
                (TextView) bindings[4],
                (TextView) bindings[3]);
        // Clears the tags that mapBindings used for lookup, so the views no longer carry binding
        // markers.
        this.avatarView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.timeText.setTag(null);
        this.nameText.setTag(null);
        this.contentText.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to populate every view even if setData is never called.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable ID 1 is handled; any other ID returns false so the caller knows it was not
        // set.
        if (1 == variableId) {
            setData((ReceivePicMsgData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assignment rather than OR: pending bits are replaced by 0x2, which the 0x3 mask
                // in executeBindings still treats as dirty.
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

    public void setData(@Nullable ReceivePicMsgData Data) {
        this.mData = Data;
        synchronized(this) {
            // Example: from a clean state of 0 this yields 0x1, and 0x1 & 0x3 is non-zero, so the
            // next executeBindings rebinds.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, matching the local field count of 0 passed to the
        // superclass.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing under the same lock means a setData arriving during the pass
            // sets a fresh bit and causes another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReceivePicMsgData data = mData;
        String dataChatRecordRecordAvatar = null;
        boolean dataChatRecordQuote = false;
        Quote dataChatRecordQuote1 = null;
        String dataChatRecordRecordFormatCreateTime = null;
        boolean dataChatRecordRecordDayFirstRecord = false;
        Record dataChatRecordRecord = null;
        String dataChatRecordRecordUsername = null;
        NewChatRecord dataChatRecord = null;

        if ((dirtyFlags & 0x3L) != 0) {



                if (data != null) {
                    // read data.chatRecord
                    dataChatRecord = data.getChatRecord();
                }


                if (dataChatRecord != null) {
                    // read data.chatRecord.quote
                    dataChatRecordQuote1 = dataChatRecord.getQuote();
                    // read data.chatRecord.record
                    dataChatRecordRecord = dataChatRecord.getRecord();
                }
            // The quote matters only as present or absent; with no chat record this stays false.
            dataChatRecordQuote = (dataChatRecordQuote1) != (null);
                if (dataChatRecordRecord != null) {
                    // read data.chatRecord.record.dayFirstRecord
                    dataChatRecordRecordDayFirstRecord = dataChatRecordRecord.isDayFirstRecord();
                    // read data.chatRecord.record.username
                    dataChatRecordRecordUsername = dataChatRecordRecord.getUsername();
                    // read data.chatRecord.record.avatar
                    dataChatRecordRecordAvatar = dataChatRecordRecord.getAvatar();
                    // read data.chatRecord.record.formatCreateTime
                    dataChatRecordRecordFormatCreateTime = dataChatRecordRecord.getFormatCreateTime();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Runs whenever any dirty bit is set; when data or its parts are null, the views
            // receive null text, a null avatar and false visibility flags.
            ViewBindingAdapters.loadImage(this.avatarView, dataChatRecordRecordAvatar, 0);
            TextViewBindingAdapter.setText(this.timeText, dataChatRecordRecordFormatCreateTime);
            ViewBindingAdapters.setVisible(this.timeText, dataChatRecordRecordDayFirstRecord);
            ViewBindingAdapters.setVisible(this.nameText, dataChatRecordQuote);
            TextViewBindingAdapter.setText(this.contentText, dataChatRecordRecordUsername);
        }
    }
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
