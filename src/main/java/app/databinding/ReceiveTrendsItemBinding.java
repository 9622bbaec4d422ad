/*
 * Binds a received trends message to a list row showing an author avatar, a cover image with an
 * icon and a badge, a second avatar, a nickname, a time, text content and a user name. setData, or
 * setVariable with id 1, stores the message and sets dirty bit 0x1. invalidateAll, called from the
 * constructor, sets bit 0x2. executeBindings walks data, then chatRecord, then record, stopping at
 * the first null. It derives the visibilities and the cover source before writing every view in
 * one block. The barrier, the inner layout and the divider are found only through the id table and
 * receive no values.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.utils.widget.ImageFilterView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.appcompat.content.res.AppCompatResources;

import com.evnotra.lib.utilandview.view.CircleImageView;
import com.evnotra.mindfulness.ui.common.ViewBindingAdapters;
import com.evnotra.mindfulness.ui.room.entity.NewChatRecord;
import com.evnotra.mindfulness.ui.room.entity.ReceiveTrendsMsgData;
import com.evnotra.mindfulness.ui.room.entity.Record;
import com.evnotra.mindfulness.R;

public class ReceiveTrendsItemBinding extends ReceiveTrendsMsgBinding  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no binding expressions get fixed slots 9 to 11 of the 12-entry
        // binding array; slots 1 to 8 are the bound views, found by tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layout_2, 9);
        sViewsWithIds.put(R.id.barrier, 10);
        sViewsWithIds.put(R.id.divider, 11);
    }
    @NonNull
    private final ConstraintLayout mboundView0;

    public ReceiveTrendsItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, null, sViewsWithIds));
    }
    private ReceiveTrendsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order, not slot order. Swapping two
        // entries of the same type, such as the ImageViews at slots 5 and 6, would still compile
        // but bind the wrong views.
        super(bindingComponent, root, 0
            , (Barrier) bindings[10]
            , (ConstraintLayout) bindings[9]
            , (ImageFilterView) bindings[7]
            , (ImageView) bindings[5]
            , (CircleImageView) bindings[2]
            , (ImageView) bindings[6]
            , (TextView) bindings[8]
            , (TextView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (View) bindings[11]
            );
        this.filterView.setTag(null);
        this.icon.setTag(null);
        this.avatar.setTag(null);
        this.badge.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.nameText.setTag(null);
        this.timeText.setTag(null);
        this.contentText.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, replacing the all-ones start value with the single
                // full-rebind bit.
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
        // Only id 1 is recognised; other ids return false and leave the stored message unchanged.
        if (1 == variableId) {
            setData((ReceiveTrendsMsgData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(@Nullable ReceiveTrendsMsgData Data) {
        this.msgData = Data;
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
            // Reading and clearing the flags under the lock means a setData that arrives during
            // the pass schedules a new pass rather than being dropped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ReceiveTrendsMsgData msgData = this.msgData;
        boolean recordIsDayFirstRecord = false;
        String recordTextContent = null;
        String recordAuthorAvatar = null;
        String recordAuthorNickname = null;
        String recordVideoCover = null;
        String recordFormatCreateTime = null;
        boolean recordVideoCoverIsEmpty = false;
        boolean recordCoverNotEmpty = false;
        String recordUsername = null;
        boolean recordVideoCoverNotEmpty = false;
        String recordCover = null;
        String recordAvatar = null;

        // The data bit and the invalidate bit both trigger the same full recomputation; no derived
        // value is kept between passes.
        if ((dirtyFlags & 0x3L) != 0) {
                NewChatRecord msgDataChatRecord = null;
                Record msgDataChatRecordRecord = null;
                boolean recordCoverIsEmpty = false;

                // Each level is read only when the one above is non-null. Any null link leaves
                // every record value at its default: null strings and a false day-first flag.
                if (msgData != null) {
                    // read msgData.chatRecord
                    msgDataChatRecord = msgData.getChatRecord();
                }
                if (msgDataChatRecord != null) {
                    // read msgData.chatRecord.record
                    msgDataChatRecordRecord = msgDataChatRecord.getRecord();
                }
                if (msgDataChatRecordRecord != null) {
                    // read msgData.chatRecord.record.isDayFirstRecord
                    recordIsDayFirstRecord = msgDataChatRecordRecord.isDayFirstRecord();
                    // read msgData.chatRecord.record.textContent
                    recordTextContent = msgDataChatRecordRecord.getTextContent();
                    // read msgData.chatRecord.record.authorAvatar
                    recordAuthorAvatar = msgDataChatRecordRecord.getAuthorAvatar();
                    // read msgData.chatRecord.record.authorNickname
                    recordAuthorNickname = msgDataChatRecordRecord.getAuthorNickname();
                    // read msgData.chatRecord.record.cover
                    recordCover = msgDataChatRecordRecord.getCover();
                    // read msgData.chatRecord.record.username
                    recordUsername = msgDataChatRecordRecord.getUsername();
                    // read msgData.chatRecord.record.videoCover
                    recordVideoCover = msgDataChatRecordRecord.getVideoCover();
                    // read msgData.chatRecord.record.avatar
                    recordAvatar = msgDataChatRecordRecord.getAvatar();
                    // read msgData.chatRecord.record.formatCreateTime
                    recordFormatCreateTime = msgDataChatRecordRecord.getFormatCreateTime();
                }

                // isEmpty runs only on non-null strings, so a null cover keeps recordCoverIsEmpty
                // false and counts as not empty below; the same holds for a null video cover.
                if (recordCover != null) {
                    recordCoverIsEmpty = recordCover.isEmpty();
                }
                if (recordVideoCover != null) {
                    recordVideoCoverIsEmpty = recordVideoCover.isEmpty();
                }
                if((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= recordVideoCoverIsEmpty ? 0x8L : 0x4L;
                }
                recordCoverNotEmpty = !recordCoverIsEmpty;
                recordVideoCoverNotEmpty = !recordVideoCoverIsEmpty;
                if((dirtyFlags & 0x3L) != 0) {
                    dirtyFlags |= !recordCoverIsEmpty ? 0x20L : 0x10L;
                }
        }
        boolean iconVisible = false;
        String recordVideoCoverNotEmptyCoverVideoCover = null;
        if ((dirtyFlags & 0x3L) != 0) {
            // Worked cases. Cover "a" with video cover "" gives a visible icon, a hidden badge and
            // source "a". Cover "" with video cover "v" gives a visible icon and badge and source
            // "v". Both "" hide both views and pass "" as the source.
            iconVisible = recordCoverNotEmpty ? true : recordVideoCoverNotEmpty;
            // the video cover is preferred; the plain cover is used when it is empty
            recordVideoCoverNotEmptyCoverVideoCover = recordVideoCoverIsEmpty ? recordCover : recordVideoCover;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Placeholders are resolved from resources on every pass, using each view's own
            // context.
            ViewBindingAdapters.loadImageWithPlaceholder(this.filterView, recordAuthorAvatar, AppCompatResources.getDrawable(this.filterView.getContext(), R.drawable.ic_avatar_default));
            ViewBindingAdapters.setVisible(this.icon, iconVisible);
            ViewBindingAdapters.loadImageWithPlaceholder(this.icon, recordVideoCoverNotEmptyCoverVideoCover, AppCompatResources.getDrawable(this.icon.getContext(), R.drawable.ps_image_placeholder));
            // avatar loads the record's own avatar, while filterView above loads the author avatar
            // with a default-avatar placeholder.
            ViewBindingAdapters.loadImage(this.avatar, recordAvatar, 0);
            ViewBindingAdapters.setVisible(this.badge, recordVideoCoverNotEmpty);
            TextViewBindingAdapter.setText(this.nameText, recordAuthorNickname);
            TextViewBindingAdapter.setText(this.timeText, recordFormatCreateTime);
            // The time text is always filled in, but its visibility is driven by the day-first
            // flag.
            ViewBindingAdapters.setVisible(this.timeText, recordIsDayFirstRecord);
            TextViewBindingAdapter.setText(this.contentText, recordTextContent);
            // countText receives the record's user name, while nameText above takes the author
            // nickname.
            TextViewBindingAdapter.setText(this.countText, recordUsername);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
        flag 2 (0x4L): !data.chatRecord.record.videoCover.isEmpty()
        flag 3 (0x8L): data.chatRecord.record.videoCover.isEmpty()
        flag 4 (0x10L): data.chatRecord.record.cover.isEmpty()
        flag 5 (0x20L): !data.chatRecord.record.cover.isEmpty()
    flag mapping end*/
}
