/*
 * Concrete data binding that shows one SendVoiceMsgData chat entry through an avatar image, three
 * text views and two visibility switches. setData stores the data, sets dirty bit 0x1 and requests
 * a rebind, and invalidateAll sets bit 0x2. executeBindings takes and clears the flags under the
 * lock. It then walks from data to chatRecord to its record and quote, checking for null at each
 * step, and writes the results to the views when either bit is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.evnotra.mindfulness.R;

public class SendVoiceMsgBindingImpl extends SendVoiceMsgBinding {
    /**
     * Ids for the bubble and voice icon views, mapped to slots 5 and 6; executeBindings only
     * locates these views and never writes to them.
     */
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.bubble, 5);
        sViewIds.put(R.id.voiceIcon, 6);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public SendVoiceMsgBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots: 0 is the root, 1 to 4 are the bound views, and 5 and 6 are the id-mapped
        // bubble and voice icon.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewIds));
    }
    private SendVoiceMsgBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.evnotra.lib.utilandview.view.CircleImageView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        // Tags are cleared on the five views that executeBindings writes to, including the root.
        this.avatar.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.nickname.setTag(null);
        this.time.setTag(null);
        this.duration.setTag(null);
        // This root is the constructor parameter, which shadows the field of the same name; the
        // field is reached only through this.root.
        setRootTag(root);
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Full-rebind bit only. executeBindings treats it like a data change, because both
                // bits fall under mask 0x3.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            // Variable id 1 is the only one accepted. The cast throws ClassCastException if the
            // value is of another type.
            setData((com.evnotra.mindfulness.ui.room.entity.SendVoiceMsgData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable com.evnotra.mindfulness.ui.room.entity.SendVoiceMsgData Data) {
        // Stored in the base class field sendVoiceMsg, which executeBindings reads back.
        this.sendVoiceMsg = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so a field change never marks this binding dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnotra.mindfulness.ui.room.entity.NewChatRecord dataChatRecord = null;
        java.lang.String dataChatRecordRecordAvatar = null;
        java.lang.String dataChatRecordRecordFormatDuration = null;
        com.evnotra.mindfulness.ui.room.entity.SendVoiceMsgData data = this.sendVoiceMsg;
        com.evnotra.mindfulness.ui.room.entity.Quote dataChatRecordQuote = null;
        boolean dataChatRecordQuoteNotNull = false;
        com.evnotra.mindfulness.ui.room.entity.Record dataChatRecordRecord = null;
        java.lang.String dataChatRecordRecordFormatCreateTime = null;
        boolean dataChatRecordRecordIsDayFirstRecord = false;

        // Each link in the chain is read only if the previous one is non-null. A null data or
        // chatRecord therefore leaves every value at its default: null strings and false flags.
        if ((dirtyFlags & 0x3L) != 0) {

                    if (data != null) {
                        // read data.chatRecord
                        dataChatRecord = data.getChatRecord();
                    }


                    if (dataChatRecord != null) {
                        // read data.chatRecord.quote
                        dataChatRecordQuote = dataChatRecord.getQuote();
                        // read data.chatRecord.record
                        dataChatRecordRecord = dataChatRecord.getRecord();
                    }


                    // read data.chatRecord.quote != null
                    dataChatRecordQuoteNotNull = (dataChatRecordQuote) != (null);

                // The record is read whether or not a quote exists; the quote only decides the
                // duration view's visibility.
                if (dataChatRecordRecord != null) {
                    // read data.chatRecord.record.formatDuration
                    dataChatRecordRecordFormatDuration = dataChatRecordRecord.getFormatDuration();
                    // read data.chatRecord.record.isDayFirstRecord
                    dataChatRecordRecordIsDayFirstRecord = dataChatRecordRecord.isDayFirstRecord();
                    // read data.chatRecord.record.avatar
                    dataChatRecordRecordAvatar = dataChatRecordRecord.getAvatar();
                    // read data.chatRecord.record.formatCreateTime
                    dataChatRecordRecordFormatCreateTime = dataChatRecordRecord.getFormatCreateTime();
                }
        }

        if ((dirtyFlags & 0x3L) != 0) {

                    // The record's avatar string goes to loadImage with 0 as the third argument.
                    com.evnotra.mindfulness.ui.common.ViewBindingAdapters.loadImage(this.avatar, dataChatRecordRecordAvatar, 0);
                    // The formatted create time fills the nickname view, and that view's
                    // visibility then follows isDayFirstRecord through setVisible.
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, dataChatRecordRecordFormatCreateTime);
                    com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.nickname, dataChatRecordRecordIsDayFirstRecord);
                    // The time view receives the formatted duration. The duration view's
                    // visibility follows whether the chat record has a quote; for example, a
                    // record without a quote passes false.
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, dataChatRecordRecordFormatDuration);
                    com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.duration, dataChatRecordQuoteNotNull);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
