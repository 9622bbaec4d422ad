/*
 * Binds one sent-course message to a chat row. The row shows an avatar and a cover image, the
 * creation time (visible only on the day's first record), either the course count or the duration
 * depending on whether the record is a course collection, and the course name. setData and
 * invalidateAll set dirty bits under the lock and request a rebind. executeBindings then takes and
 * clears the bits, walks data.chatRecord.record null-safely, and writes all six views at once.
 */
package app.databinding;

import android.view.View;

public class CourseMsgBindingImpl extends SendCourseMsgItemBinding  {

    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    public CourseMsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Seven slots: slot 0 is the root layout and slots 1 to 6 are the bound views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private CourseMsgBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slot indexes passed here are not in field order: slot 2 is the avatar, 3 the cover,
        // and 1 the name text. Any change to the layout's binding order must keep this mapping in
        // step.
        super(bindingComponent, root, 0
            , (com.evnotra.lib.utilandview.view.CircleImageView) bindings[2]
            , (androidx.constraintlayout.utils.widget.ImageFilterView) bindings[3]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[6]
            );
        this.avatarImage.setTag(null);
        this.filterImage.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.textName.setTag(null);
        this.textDate.setTag(null);
        this.textBody.setTag(null);
        this.textStatus.setTag(null);
        setRootTag(root);
        // Forces an initial bind, so views get null or default values even before setData is
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces pending bits with 0x2, which the 0x3 mask below still catches.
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
    public boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only id 1 is accepted, and the value is cast to the message data type. A wrong type
        // fails here with a ClassCastException.
        if (1 == variableId) {
            setData((com.evnotra.mindfulness.ui.room.entity.SendCourseMsgData) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setData(com.evnotra.mindfulness.ui.room.entity.SendCourseMsgData Data) {
        this.mData = Data;
        synchronized(this) {
            // Guarded by the same lock as the read-and-clear in executeBindings.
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
            // Reading and resetting together means an update that arrives during binding leaves a
            // bit set and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.evnotra.mindfulness.ui.room.entity.SendCourseMsgData data = mData;
        com.evnotra.mindfulness.ui.room.entity.Record dataChatRecordRecord = null;
        com.evnotra.mindfulness.ui.room.entity.NewChatRecord dataChatRecord = null;
        java.lang.String dataChatRecordRecordAvatar = null;
        java.lang.String dataChatRecordRecordFormatCourseCount = null;
        java.lang.String dataChatRecordRecordFormatDuration = null;
        java.lang.String dataChatRecordRecordFormatCreateTime = null;
        java.lang.String dataChatRecordRecordCourseName = null;
        java.lang.String dataChatRecordRecordCover = null;
        boolean dataChatRecordRecordDayFirstRecord = false;
        boolean dataChatRecordRecordIsCourseCollection = false;
        boolean dataChatRecordRecordNotCourseCollection = false;

        // Runs for either bit. For example, 0x1 from setData gives 0x1 & 0x3 = 1.
        if ((dirtyFlags & 0x3L) != 0) {



                // This is the first of three null checks. A null at any level leaves every string
                // null and both read booleans false.
                if (data != null) {
                    // read data.chatRecord
                    dataChatRecord = data.getChatRecord();
                }


                if (dataChatRecord != null) {
                    // read data.chatRecord.record
                    dataChatRecordRecord = dataChatRecord.getRecord();
                }


                // With a null record, isCourseCollection stays false, so its negation is true. The
                // body view is then shown with null duration text, and the date and name views are
                // hidden.
                if (dataChatRecordRecord != null) {
                    // read data.chatRecord.record.isCourseCollection
                    dataChatRecordRecordIsCourseCollection = dataChatRecordRecord.isCourseCollection();
                    // read data.chatRecord.record.courseName
                    dataChatRecordRecordCourseName = dataChatRecordRecord.getCourseName();
                    // read data.chatRecord.record.dayFirstRecord
                    dataChatRecordRecordDayFirstRecord = dataChatRecordRecord.isDayFirstRecord();
                    // read data.chatRecord.record.cover
                    dataChatRecordRecordCover = dataChatRecordRecord.getCover();
                    // read data.chatRecord.record.formatCourseCount()
                    dataChatRecordRecordFormatCourseCount = dataChatRecordRecord.formatCourseCount();
                    // read data.chatRecord.record.formatDuration
                    dataChatRecordRecordFormatDuration = dataChatRecordRecord.getFormatDuration();
                    // read data.chatRecord.record.avatar
                    dataChatRecordRecordAvatar = dataChatRecordRecord.getAvatar();
                    // read data.chatRecord.record.formatCreateTime
                    dataChatRecordRecordFormatCreateTime = dataChatRecordRecord.getFormatCreateTime();
                }


                // read !data.chatRecord.record.isCourseCollection
                dataChatRecordRecordNotCourseCollection = !dataChatRecordRecordIsCourseCollection;
        }
        // Writes use the same mask as the reads, so views only receive values computed in this
        // pass.
        if ((dirtyFlags & 0x3L) != 0) {

            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.loadImage(this.avatarImage, dataChatRecordRecordAvatar, 0);
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.loadImage(this.filterImage, dataChatRecordRecordCover, 0);
            // The view named textName carries the formatted creation time, and the next line hides
            // it unless this is the day's first record.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textName, dataChatRecordRecordFormatCreateTime);
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.textName, dataChatRecordRecordDayFirstRecord);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDate, dataChatRecordRecordFormatCourseCount);
            // The date and body views are exclusive. A collection shows the course count and hides
            // the duration; a single course does the reverse.
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.textDate, dataChatRecordRecordIsCourseCollection);
            com.evnotra.mindfulness.ui.common.ViewBindingAdapters.setVisible(this.textBody, dataChatRecordRecordNotCourseCollection);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textBody, dataChatRecordRecordFormatDuration);
            // The course name goes to the status view and has no visibility rule.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textStatus, dataChatRecordRecordCourseName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): data
        flag 1 (0x2L): null
    flag mapping end*/
}
