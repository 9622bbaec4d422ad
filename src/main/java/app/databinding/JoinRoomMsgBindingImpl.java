/*
 * Binds a JoinRoomMsgData to nameView: the chat record's formatted create time becomes its text,
 * and the record's day-first flag sets its visibility. setData marks dirty bit 0x1 and
 * invalidateAll sets 0x2, and each schedules a rebind. executeBindings snapshots and clears the
 * bits under the lock, then walks data, chat record and record, stopping at the first null.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.evnotra.mindfulness.R;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.room.entity.JoinRoomMsgData;
import com.evnotra.mindfulness.ui.room.entity.NewChatRecord;
import com.evnotra.mindfulness.ui.room.entity.Record;

public class JoinRoomMsgBindingImpl extends JoinRoomMsgBinding {

    private final LinearLayout rootLayout;

    private static final SparseIntArray viewIdMap = new SparseIntArray();

    static {
        // name_view_2 is found by its id and stored in slot 2 of the three-slot array that
        // mapBindings fills.
        viewIdMap.put(R.id.name_view_2, 2);
    }

    /**
     * All bits are set at first; the constructor's invalidateAll replaces them with 0x2.
     */
    private long dirtyFlags = -1L;

    public JoinRoomMsgBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdMap));
    }

    private JoinRoomMsgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] objects) {
        // Slot 0 is the root LinearLayout, and slots 1 and 2 are the two TextViews the base class
        // stores.
        super(bindingComponent, root, 0, (TextView) objects[1], (TextView) objects[2]);
        this.rootLayout = (LinearLayout) objects[0];
        this.rootLayout.setTag(null);
        this.nameView.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    public void setData(@Nullable JoinRoomMsgData data) {
        this.joinRoomMsg = data;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Assigns rather than ORs. Dropping a pending 0x1 changes nothing, because both bits fall
     * under the same 0x3 mask in executeBindings.
     */
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if(dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int localFieldId, Object variable) {
        boolean variableSet = true;
        if (1 == localFieldId) {
            setData((JoinRoomMsgData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String dataGetChatRecordGetRecordGetFormatCreateTime = null;
        boolean dataGetChatRecordGetRecordIsDayFirstRecord1 = false;
        Record dataGetChatRecordGetRecord1 = null;
        NewChatRecord dataGetChatRecord = null;
        JoinRoomMsgData data = this.joinRoomMsg;


        // Any dirty bit triggers the full walk. For example, if data is set but getChatRecord()
        // returns null, the time text stays null and the flag stays false.
        if ((dirtyFlags & 0x3L) != 0) {
                if (data != null) {
                    // read data.getChatRecord()
                    dataGetChatRecord = data.getChatRecord();
                }


                if (dataGetChatRecord != null) {
                    // read data.getChatRecord().getRecord()
                    dataGetChatRecordGetRecord1 = dataGetChatRecord.getRecord();
                }
            if (dataGetChatRecordGetRecord1 != null) {
                // read data.getChatRecord().getRecord().getFormatCreateTime()
                dataGetChatRecordGetRecordGetFormatCreateTime = dataGetChatRecordGetRecord1.getFormatCreateTime();
                // read data.getChatRecord().getRecord().isDayFirstRecord()
                dataGetChatRecordGetRecordIsDayFirstRecord1 = dataGetChatRecordGetRecord1.isDayFirstRecord();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Text and visibility are set together, so a missing record both clears the text and
            // passes false to setVisible.
            TextViewBindingAdapter.setText(this.nameView, dataGetChatRecordGetRecordGetFormatCreateTime);
            ViewBindingAdapters.setVisible(this.nameView, dataGetChatRecordGetRecordIsDayFirstRecord1);
        }
    }
}
