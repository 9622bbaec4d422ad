/*
 * Binds one chat-message row to a MeditationMsgData: a LinearLayout root holding a time label
 * whose text and visibility come from that item. setData stores the item, sets dirty bit 0x1 and
 * requests a rebind, while invalidateAll resets the flags to 0x2. executeBindings later takes and
 * clears the flags under the object lock. If either bit is set, it reads data.chatRecord.record
 * and updates the label. No observable fields are tracked, so only those two calls lead to a
 * refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.room.entity.MeditationMsgData;
import com.evnotra.mindfulness.ui.room.entity.NewChatRecord;
import com.evnotra.mindfulness.ui.room.entity.Record;

public class MeditationMsgBinding extends MeditationMsgItemBinding {

    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // mapBindings places the text_time view in slot 2, which the private constructor passes to
        // the parent as the second TextView.
        sViewsWithIds.put(R.id.text_time, 2);
    }
    @NonNull
    private final LinearLayout rootView;

    public MeditationMsgBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private MeditationMsgBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.textTime.setTag(null);
        setRootTag(root);
        // runs immediate bindings
        invalidateAll();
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only variable id 1 is accepted; any other id returns false and changes nothing.
        if (1 == variableId) {
            setData((MeditationMsgData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized(this) {
                // Plain assignment is enough here: executeBindings tests mask 0x3, so bit 0x2
                // alone reruns every binding.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor registers 0 observable fields, so no field event can schedule a rebind.
        return false;
    }

    public void setData(@Nullable MeditationMsgData Data) {
        this.meditationMsg = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed together, so a setData that arrives during this pass
            // sets fresh bits and gets its own pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MeditationMsgData data = this.meditationMsg;
        NewChatRecord dataChatRecord = null;
        Record dataChatRecordRecord = null;
        boolean dataChatRecordRecordIsDayFirstRecord = false;
        String dataChatRecordRecordFormatCreateTime = null;

        // Each step of data.chatRecord.record is read only when the previous one is non-null. For
        // example, if data is set but getChatRecord() returns null, the label gets setText(null)
        // and setVisible(false).
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.chatRecord
                    dataChatRecord = data.getChatRecord();
                }

                if (dataChatRecord != null) {
                    // read data.chatRecord.record
                    dataChatRecordRecord = dataChatRecord.getRecord();
                }

                if (dataChatRecordRecord != null) {
                    // read data.chatRecord.record.formatCreateTime
                    dataChatRecordRecordFormatCreateTime = dataChatRecordRecord.getFormatCreateTime();
                    // read data.chatRecord.record.dayFirstRecord
                    dataChatRecordRecordIsDayFirstRecord = dataChatRecordRecord.isDayFirstRecord();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
                TextViewBindingAdapter.setText(this.textTime, dataChatRecordRecordFormatCreateTime);
                ViewBindingAdapters.setVisible(this.textTime, dataChatRecordRecordIsDayFirstRecord);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
