/*
 * Data binding for a received course message row, filling two images, five text views and three
 * visibility flags from ReceiveCourseMsgData through data, chatRecord and record. sViewIds is
 * null, so mapBindings fills the eight slots with no id map. setData stores the data and sets bit
 * 0x1, invalidateAll sets 0x2, and either bit makes executeBindings reread every record value and
 * push it to the views. A null anywhere in that chain leaves the strings null and the booleans
 * false, so every text is cleared and only the duration view is passed true to setVisible.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public class ReceiveCourseMsgBindingImpl extends ReceiveCourseMsgBinding {
    /**
     * Null: no extra views are located by id.
     */
    private static final SparseIntArray sViewIds;
    static {
        sViewIds = null;
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout root;

    public ReceiveCourseMsgBindingImpl(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // Eight slots: 0 for the root ConstraintLayout and 1 to 7 for the views passed to the base
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewIds));
    }
    private ReceiveCourseMsgBindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Passes slots 2, 4, 1, 3, 6, 5, 7 in the base constructor's parameter order.
        super(bindingComponent, root, 0
            , (com.evnotra.lib.utilandview.view.CircleImageView) bindings[2]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            );
        this.avatar.setTag(null);
        this.vipBadge.setTag(null);
        this.root = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.nickname.setTag(null);
        this.time.setTag(null);
        this.message.setTag(null);
        this.duration.setTag(null);
        this.unread.setTag(null);
        setRootTag(root);
        // Runs after every view is stored, so the first rebind has all of them.
        invalidateAll();
    }

    public void invalidateAll() {
        synchronized(this) {
                // Assignment, not OR: a pending 0x1 is dropped since 0x2 already rebinds all
                // values.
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
        // Variable id 1 is the data; any other id is ignored and returns false.
        if (1 == variableId) {
            setData((com.evnotra.mindfulness.ui.room.entity.ReceiveCourseMsgData) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setData(@Nullable com.evnotra.mindfulness.ui.room.entity.ReceiveCourseMsgData Data) {
        // Stored in the base field named receiveCourseMsg.
        this.receiveCourseMsg = Data;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local field count passed to the base constructor is 0, so no observed field can
        // signal a change here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so a setData during the writes below sets a fresh
            // bit and triggers another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnotra.mindfulness.ui.room.entity.NewChatRecord dataChatRecord = null;
        java.lang.String dataChatRecordRecordFormatCreateTime = null;
        java.lang.String dataChatRecordRecordFormatDuration = null;
        com.evnotra.mindfulness.ui.room.entity.ReceiveCourseMsgData data = this.receiveCourseMsg;
        java.lang.String dataChatRecordRecordCourseName = null;
        java.lang.String dataChatRecordRecordFormatCourseCount = null;
        java.lang.String dataChatRecordRecordAvatar = null;
        com.evnotra.mindfulness.ui.room.entity.Record dataChatRecordRecord = null;
        java.lang.String dataChatRecordRecordCover = null;
        boolean dataChatRecordRecordIsCourseCollection = false;
        boolean dataChatRecordRecordIsDayFirstRecord = false;
        java.lang.String dataChatRecordRecordUsername = null;
        // Starts false but is recomputed below as the negation, so it ends true whenever the
        // record is missing.
        boolean dataChatRecordRecordIsCourseCollectionNot = false;

        // Mask 0x3 takes either bit; for example setData alone leaves 0x1, and 0x1 & 0x3 = 1 runs
        // both blocks.
        if ((dirtyFlags & 0x3L) != 0) {

                    if (data != null) {
                        // read data.chatRecord
                        dataChatRecord = data.getChatRecord();
                    }


                    // Each link is read only if the one before is non-null; a null data leaves
                    // chatRecord and record null.
                    if (dataChatRecord != null) {
                        // read data.chatRecord.record
                        dataChatRecordRecord = dataChatRecord.getRecord();
                    }


                    if (dataChatRecordRecord != null) {
                        // read data.chatRecord.record.isCourseCollection
                        dataChatRecordRecordIsCourseCollection = dataChatRecordRecord.isCourseCollection();
                        // read data.chatRecord.record.courseName
                        dataChatRecordRecordCourseName = dataChatRecordRecord.getCourseName();
                        // read data.chatRecord.record.isDayFirstRecord
                        dataChatRecordRecordIsDayFirstRecord = dataChatRecordRecord.isDayFirstRecord();
                        // read data.chatRecord.record.cover
                        dataChatRecordRecordCover = dataChatRecordRecord.getCover();
                        // read data.chatRecord.record.formatCourseCount
                        dataChatRecordRecordFormatCourseCount = dataChatRecordRecord.formatCourseCount();
                        // read data.chatRecord.record.formatDuration
                        dataChatRecordRecordFormatDuration = dataChatRecordRecord.getFormatDuration();
                        // read data.chatRecord.record.username
                        dataChatRecordRecordUsername = dataChatRecordRecord.getUsername();
                        // read data.chatRecord.record.avatar
                        dataChatRecordRecordAvatar = dataChatRecordRecord.getAvatar();
                        // read data.chatRecord.record.formatCreateTime
                        dataChatRecordRecordFormatCreateTime = dataChatRecordRecord.getFormatCreateTime();
                    }


                    // read !data.chatRecord.record.isCourseCollection
                    dataChatRecordRecordIsCourseCollectionNot = !dataChatRecordRecordIsCourseCollection;
        }

        if ((dirtyFlags & 0x3L) != 0) {

                    // The third argument is 0 for both image loads; the cover goes to vipBadge.
                    com.evnotra.mindfulness.ui.common.ViewBindingAdapters.loadImage(this.avatar, dataChatRecordRecordAvatar, 0);
                    com.evnotra.mindfulness.ui.common.ViewBindingAdapters.loadImage(this.vipBadge, dataChatRecordRecordCover, 0);
                    // nickname shows the formatted create time, and isDayFirstRecord decides its
                    // visibility.
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nickname, dataChatRecordRecordFormatCreateTime);
                    com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.nickname, dataChatRecordRecordIsDayFirstRecord);
                    // time shows the username.
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, dataChatRecordRecordUsername);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, dataChatRecordRecordFormatCourseCount);
                    // message and duration get opposite flags: isCourseCollection true gives
                    // message true and duration false, and false gives the reverse.
                    com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.message, dataChatRecordRecordIsCourseCollection);
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.duration, dataChatRecordRecordFormatDuration);
                    com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.duration, dataChatRecordRecordIsCourseCollectionNot);
                    // unread shows the course name.
                    androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unread, dataChatRecordRecordCourseName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
