/*
 * Binds a ranking chat-message row to a RankingMsgData, which is its only variable. setData and
 * invalidateAll set bits in dirtyFlags and request a rebind. executeBindings then takes and clears
 * the bits, walks from the data through its chat record to the record, and pushes the record's
 * strings and flags into the row's text and image views. No observable fields are registered, so
 * changes inside the record appear only after setData or invalidateAll is called again.
 */
package app.databinding;

import com.evnotra.mindfulness.R;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemRankingMsgBindingImpl extends RankingMsgBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Ids of views without expressions and their slots in the bindings array; slots 0 to 7 are
        // taken by the root and the tagged views.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layer_2, 8);
        sViewsWithIds.put(R.id.container_2, 9);
        sViewsWithIds.put(R.id.divider, 10);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Text view from slot 7, which shows record.mostContent.
     */
    @NonNull
    private final android.widget.TextView mboundView2;
    /**
     * Pending-work bits: 0x1 means new data and 0x2 a full rebind. The initial all-ones value
     * lasts only until invalidateAll in the constructor.
     */
    private long dirtyFlags = -1L;

    public ItemRankingMsgBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Requests an 11-slot array: the root, seven tagged views and three views from
        // sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private ItemRankingMsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
                , (com.evnotra.lib.utilandview.view.CircleImageView) bindings[6]
                , (com.evnotra.lib.utilandview.view.CircleImageView) bindings[2]
                , (androidx.constraintlayout.helper.widget.Layer) bindings[8]
                , (android.widget.TextView) bindings[1]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[3]
                , (android.view.View) bindings[10]
        );
        this.avatar.setTag(null);
        this.badge.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[7];
        this.mboundView2.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.contentText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Variable id 1 is the message data; any other id returns false.
        if (1 == variableId) {
            setData((com.evnotra.mindfulness.ui.room.entity.RankingMsgData) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    public void setData(@Nullable com.evnotra.mindfulness.ui.room.entity.RankingMsgData Data) {
        this.msgData = Data;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Takes and clears the flags together under the lock, so a setData arriving mid-pass
            // sets a fresh bit for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String recordUsername = null;
        java.lang.String recordAvatar = null;
        java.lang.String recordTodayRankScale = null;
        // record
        com.evnotra.mindfulness.ui.room.entity.Record record = null;
        // Read once into a local so the whole pass works on one data object.
        com.evnotra.mindfulness.ui.room.entity.RankingMsgData data = msgData;
        boolean mostAvatarStringJavaLangObjectNullMostAvataris_empty = false;
        // chatRecord
        com.evnotra.mindfulness.ui.room.entity.NewChatRecord chatRecord = null;
        java.lang.String recordFormatCreateTime = null;
        java.lang.String recordMostContent = null;
        java.lang.String recordRankAboveTip = null;
        boolean recordDayFirstRecord = false;
        java.lang.String mostAvatarString2 = null;


        // 0x3 covers both bits, so new data and a full rebind take the same path and every view is
        // rewritten on each pass.
        if ((dirtyFlags & 0x3L) != 0) {


            // Each link from data to chatRecord to record is null-checked. If any link is missing,
            // every string stays null and dayFirstRecord stays false. Example: data without a chat
            // record gives null texts, false for nameText's visibility, and true for the avatar's
            // visibility.
            if (data != null) {
                // read data.chatRecord
                chatRecord = data.getChatRecord();
            }


            if (chatRecord != null) {
                // read chatRecord.record
                record = chatRecord.getRecord();
            }


            if (record != null) {
                // read record.todayRankScale
                recordTodayRankScale = record.getTodayRankScale();
            }
            if (record != null) {
                // read record.mostAvatar
                mostAvatarString2 = record.getMostAvatar();
            }
            if (record != null) {
                // read record.dayFirstRecord
                recordDayFirstRecord = record.isDayFirstRecord();
            }
            if (record != null) {
                // read record.mostContent
                recordMostContent = record.getMostContent();
            }
            if (record != null) {
                // read record.username
                recordUsername = record.getUsername();
            }
            if (record != null) {
                // read record.avatar
                recordAvatar = record.getAvatar();
            }
            if (record != null) {
                // read record.formatCreateTime
                recordFormatCreateTime = record.getFormatCreateTime();
            }
            if (record != null) {
                // read record.rankAboveTip
                recordRankAboveTip = record.getRankAboveTip();
            }


            // read !record.mostAvatar.isEmpty(); a missing mostAvatar counts as not empty
            mostAvatarStringJavaLangObjectNullMostAvataris_empty = !((mostAvatarString2 != null) ? mostAvatarString2.isEmpty() : false);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // The avatar's visibility and its image both come from record.mostAvatar. An empty
            // string passes false to setVisible, while null or any non-empty value passes true.
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.avatar, mostAvatarStringJavaLangObjectNullMostAvataris_empty);
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.loadImage(this.avatar, mostAvatarString2, 0);
            // badge shows record.avatar, not mostAvatar.
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.loadImage(this.badge, recordAvatar, 0);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, recordMostContent);
            // nameText gets the formatted creation time and is made visible only when the record
            // is the day's first.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, recordFormatCreateTime);
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.nameText, recordDayFirstRecord);
            // The remaining texts: timeText gets rankAboveTip, contentText gets todayRankScale and
            // countText gets username.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, recordRankAboveTip);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentText, recordTodayRankScale);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countText, recordUsername);
        }
    }
}
